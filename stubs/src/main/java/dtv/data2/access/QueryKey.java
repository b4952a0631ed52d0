// Stand-in for Xstore (the host program): the name and result type of a configured query.
package dtv.data2.access;

public record QueryKey<T>(String name, Class<T> resultClass) implements IQueryKey<T> {
}
