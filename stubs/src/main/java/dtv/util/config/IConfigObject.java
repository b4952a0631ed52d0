// Stand-in for Xstore (the host program): a configured value; toString() gives it.
package dtv.util.config;

public interface IConfigObject {
}
