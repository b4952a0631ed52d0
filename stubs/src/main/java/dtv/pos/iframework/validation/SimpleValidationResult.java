// Stand-in for Xstore (the host program): a validation result: valid, or failed with a message key.
package dtv.pos.iframework.validation;

public record SimpleValidationResult(String messageKey) implements IValidationResult {
  public static IValidationResult getFailed(String argMessageKey) {
    return new SimpleValidationResult(argMessageKey);
  }

  @Override
  public boolean isValid() {
    return messageKey == null;
  }
}
