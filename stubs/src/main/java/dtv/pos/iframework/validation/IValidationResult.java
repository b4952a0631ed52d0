// Stand-in for Xstore (the host program): the result of a validation rule.
package dtv.pos.iframework.validation;

public interface IValidationResult {
  IValidationResult SUCCESS = new SimpleValidationResult(null);

  boolean isValid();
}
