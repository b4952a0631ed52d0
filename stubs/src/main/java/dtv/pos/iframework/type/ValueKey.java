// Stand-in for Xstore (the host program): the key of a value kept in a scope.
package dtv.pos.iframework.type;

public record ValueKey<T>(String name) {
}
