// Stand-in for Xstore (the host program): the alignment of a receipt field.
package dtv.docbuilding.types;

public enum DocBuilderAlignmentType {
}
