// Stand-in for Xstore (the host program): thrown when a query gives no row.
package dtv.data2.access;

public class ObjectNotFoundException extends RuntimeException {
  private static final long serialVersionUID = 1L;
}
