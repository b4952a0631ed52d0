// Stand-in for Xstore (the host program): the rows a query gives.
package dtv.data2.access;

import java.util.List;

public interface IQueryResultList<T> extends List<T> {
}
