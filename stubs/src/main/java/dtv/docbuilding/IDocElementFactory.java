// Stand-in for Xstore (the host program): builds the elements of a receipt.
package dtv.docbuilding;

public interface IDocElementFactory {
}
