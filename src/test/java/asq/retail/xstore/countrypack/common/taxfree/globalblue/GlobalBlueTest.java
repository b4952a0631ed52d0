/*
 * Exercises the Global Blue tax-free classes: the HTTPS communicator against a local test server,
 * the issue-form response parser, the provider's currency settings, the validation op and the op
 * that puts customer names back. The constructor makes one sale the current transaction so that
 * properties the communicator writes can be read from it. Validation tests build two transaction
 * wrappers through taxFreeTransactions and give the op either no event, to get its request, or a
 * validate response, to see how it marks lines and wrappers and which prompt it answers with.
 */
package asq.retail.xstore.countrypack.common.taxfree.globalblue;

import static asq.example.Host.create;
import static asq.example.Host.inject;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asq.example.Host;
import asq.pos.common.AsqValueKeys;
import asq.retail.xstore.countrypack.common.taxfree.auth.AsqTaxFreeHttpsCommunicator;
import asq.retail.xstore.countrypack.common.taxfree.globalblue.auth.AsqGlobalBlueIssueFormAuthRequest;
import asq.retail.xstore.countrypack.common.taxfree.globalblue.auth.AsqGlobalBlueIssueFormAuthResponse;
import asq.retail.xstore.countrypack.common.taxfree.globalblue.op.AsqGlobalBlueUpdatingCustomerOp;
import asq.retail.xstore.countrypack.common.taxfree.globalblue.op.AsqGlobalBlueValidateAuthorizeOp;

import com.sun.net.httpserver.HttpServer;

import dtv.pos.framework.scope.TransactionScope;
import dtv.pos.iframework.op.IOpResponse;
import dtv.tenderauth.OfflineException;
import dtv.tenderauth.event.IAuthResponse;
import dtv.tenderauth.impl.AbstractAuthRequest;
import dtv.util.config.ConfigException;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import oracle.retail.xstore.countrypack.common.CountryValueKeys;
import oracle.retail.xstore.countrypack.common.taxfree.ITaxFreeRetailTransactionWrapper;
import oracle.retail.xstore.countrypack.common.taxfree.TaxFreeJsonUtils;
import oracle.retail.xstore.countrypack.common.taxfree.TaxFreeRetailTransactionWrapper;
import oracle.retail.xstore.countrypack.common.taxfree.connection.TaxFreeConnectionInfo;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.GlobalBlueValidateAuthResponse;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueWebSocketMessage;
import oracle.retail.xstore.countrypack.common.taxfree.msgdata.TaxFreeFailedValidationResult;

import globalblue.GlobalBlueServer;

import org.junit.jupiter.api.Test;

class GlobalBlueTest {
  private final Host host = new Host();
  private final IRetailTransaction sale = create(IRetailTransaction.class);

  GlobalBlueTest() {
    // Set here so that every test, and each send call, writes to this same sale.
    host.scope.setValue(TransactionScope.CURRENT_TRANSACTION, sale);
  }

  /**
   * Hosts come from the taxfree.hosts system property as a comma-separated list; the request
   * carries a refund of 12.50 and a passport traveller whose values the success case reads back
   * from the sale.
   */
  private IAuthResponse send(String argHosts, String argPostPath, TaxFreeConnectionInfo argConnection) throws Exception {
    System.setProperty("taxfree.hosts", argHosts);
    AsqGlobalBlueIssueFormAuthRequest request = new AsqGlobalBlueIssueFormAuthRequest(null, null);
    request.setPostPath(argPostPath);
    request.setConnectionInfo(argConnection);
    request.setParameter("totalRefundAmount", new BigDecimal("12.50"));
    request.setParameter("traveller", Map.of("documentType", "PASSPORT", "passportNumber", "P123", "nationality", "FR"));
    AsqTaxFreeHttpsCommunicator communicator = inject(new AsqTaxFreeHttpsCommunicator());
    // The auth process is given as a lambda naming GLOBAL_BLUE.
    communicator.setAuthProcess(() -> "GLOBAL_BLUE");
    return communicator.sendRequest(request);
  }

  private static TaxFreeConnectionInfo connection(String argSessionToken, boolean argMainAccess) {
    TaxFreeConnectionInfo connection = new TaxFreeConnectionInfo();
    connection.setSessionToken(argSessionToken);
    connection.setMainAccesSet(argMainAccess);
    return connection;
  }

  @Test
  void sendIssueFormOverHttps() throws Exception {
    // The port actually bound is read back from the server, so the live URL needs no fixed port.
    HttpServer server = GlobalBlueServer.start(0);
    String live = "http://127.0.0.1:" + server.getAddress().getPort();
    try {
      // Port 1 on loopback is listed first and fails to answer; success shows the communicator
      // moved on to the live host.
      IAuthResponse response = send("http://127.0.0.1:1, " + live, "api/IssueForm", connection("T1", true));
      assertTrue(response instanceof AsqGlobalBlueIssueFormAuthResponse);
      assertTrue(response.isSuccess());
      assertNotNull(response.getStartTimestamp());
      assertNotNull(response.getEndTimestamp());
      // Each traveller value is stored on the sale with a label in front, the refund keeping the
      // two decimals it was sent with.
      assertEquals("Refund Amount: 12.50", sale.getStringProperty("ASQ_GB_REFUND_AMNT", null));
      assertEquals("Document Type: PASSPORT", sale.getStringProperty("ASQ_GB_IDENTITY", null));
      assertEquals("Document Number: P123", sale.getStringProperty("ASQ_GB_NUMBER", null));
      assertEquals("Nationality: FR", sale.getStringProperty("ASQ_GB_NATIONALITY", null));

      // Without a session token, main access expects the server's 401 and no main access a
      // missing-credentials code.
      assertEquals("HTTP_CLIENT_ERROR_401", send(live, "api/IssueForm", connection(null, true)).getResponseCode());
      assertEquals("MISSING_CREDENTIALS", send(live, "api/IssueForm", connection(null, false)).getResponseCode());
      // no connection info to take a token from: the token request must not ask for one
      assertTrue(send(live, "api/UserAuthentication/RequestSessionToken", null).isSuccess());
      // With only the unreachable host listed the call is expected to throw OfflineException, and
      // with no hosts property ConfigException is expected even for a null request.
      assertThrows(OfflineException.class, () -> send("http://127.0.0.1:1", "api/IssueForm", connection("T1", true)));
      // Cleared before the last check; the finally block still stops the server when an assertion
      // fails.
      System.clearProperty("taxfree.hosts");
      assertThrows(ConfigException.class, () -> inject(new AsqTaxFreeHttpsCommunicator()).sendRequest(null));
    }
    finally {
      server.stop(0);
    }
  }

  private static AsqGlobalBlueIssueFormAuthResponse answer(String argType, String argData) {
    // Builds a websocket message as JSON holding the event type and its data object, the form the
    // response constructor reads.
    return new AsqGlobalBlueIssueFormAuthResponse(TaxFreeJsonUtils.unmarshal(
        "{\"type\":\"" + argType + "\",\"data\":" + argData + "}", GlobalBlueWebSocketMessage.class), null);
  }

  @Test
  void readIssueFormAnswers() {
    // EvtErrorResponse nests its code and message under actionResponse, while EvtIssueFailed
    // carries them at the top of data.
    AsqGlobalBlueIssueFormAuthResponse response =
        answer("EvtErrorResponse", "{\"actionResponse\":{\"errorCode\":\"E1\",\"errorMessage\":\"Bad form\"}}");
    assertFalse(response.isSuccess());
    assertEquals("E1", response.getResponseCode());
    assertEquals("Bad form", response.getErrorMessage());
    response = answer("EvtIssueFailed", "{\"errorCode\":\"E2\",\"errorMessage\":\"No issue\"}");
    assertEquals("E2 No issue", response.getResponseCode() + " " + response.getErrorMessage());
    assertFalse(response.isSuccess());
    // An EvtGmbError is a failure unless its code is CANCEL_REQUEST; a cancelled operation also
    // counts as success and reports its code.
    assertFalse(answer("EvtGmbError", "{\"errorCode\":\"E3\"}").isSuccess());
    assertTrue(answer("EvtGmbError", "{\"errorCode\":\"CANCEL_REQUEST\"}").isSuccess());
    response = answer("EvtOperationCancelled", "{\"code\":\"C1\",\"message\":\"Cancelled\"}");
    assertTrue(response.isSuccess());
    assertEquals("C1", response.getResponseCode());
    assertTrue(answer("EvtConfirmedIssueResponse", "{\"docId\":\"9\"}").isSuccess());
    // Any other event type, and a body that is not such JSON at all, report UNEXPECTED_RESPONSE.
    assertEquals("UNEXPECTED_RESPONSE", answer("EvtSomethingElse", "{}").getResponseCode());
    assertEquals("UNEXPECTED_RESPONSE", new AsqGlobalBlueIssueFormAuthResponse("<html/>", null).getResponseCode());
  }

  @Test
  void providerWrapsWithTheCommonCurrencySettings() {
    AsqGlobalBlueProvider provider = inject(new AsqGlobalBlueProvider());
    assertFalse(provider.getHasExternalValidation());
    TaxFreeRetailTransactionWrapper wrapper = (TaxFreeRetailTransactionWrapper) provider.getTransactionWrapper();
    // The wrapper is expected to carry scale 2 with HALF_UP rounding.
    assertEquals(2, wrapper.getCurrencyScale());
    assertEquals(RoundingMode.HALF_UP, wrapper.getCurrencyRounding());
  }

  /** Two tax-free transactions of two lines each, the customers' names in scope as the host leaves them. */
  private List<ITaxFreeRetailTransactionWrapper> taxFreeTransactions() {
    // Sequences 1 and 2 with lines A1, B1 and A2, B2; the names are the ones the validation and
    // name-restoring tests check against.
    List<ITaxFreeRetailTransactionWrapper> wrappers = List.of(wrapper(1L, "Ann", "Lee"), wrapper(2L, "Bob", "Ray"));
    host.scope.setValue(CountryValueKeys.CURRENT_TRANSACTIONS_FOR_TAXFREE, wrappers);
    return wrappers;
  }

  private static TaxFreeRetailTransactionWrapper wrapper(long argSequence, String argFirstName, String argLastName) {
    TaxFreeRetailTransactionWrapper wrapper = new TaxFreeRetailTransactionWrapper(null, null, null, null, null);
    wrapper.setTransaction(create(IRetailTransaction.class, "transactionSequence", argSequence,
        "customerParty", create(IParty.class, "firstName", argFirstName, "lastName", argLastName),
        "retailTransactionLineItems", List.of(create(ISaleReturnLineItem.class, "itemId", "A" + argSequence),
            create(ISaleReturnLineItem.class, "itemId", "B" + argSequence))));
    return wrapper;
  }

  private static AsqGlobalBlueValidateAuthorizeOp validateOp(String argParameter) {
    AsqGlobalBlueValidateAuthorizeOp op = inject(new AsqGlobalBlueValidateAuthorizeOp());
    op.setParameter(argParameter, "true");
    return op;
  }

  private static GlobalBlueValidateAuthResponse failed() {
    // One failed validation result, the answer the tests use to mark a line as failed.
    return new GlobalBlueValidateAuthResponse(List.of(new TaxFreeFailedValidationResult(1, 1)));
  }

  @Test
  void baseValidation() {
    List<ITaxFreeRetailTransactionWrapper> wrappers = taxFreeTransactions();
    AsqGlobalBlueValidateAuthorizeOp op = validateOp("BaseValidation");
    // Checking applicability is expected to keep the last wrapper's names, Bob Ray, in scope and
    // set the first wrapper's customer names to 1 and 1.
    assertTrue(op.isOperationApplicable());
    assertEquals("Bob Ray", host.scope.getValue(AsqValueKeys.ASQ_GB_CUST_FIRST_NAME) + " "
        + host.scope.getValue(AsqValueKeys.ASQ_GB_CUST_LAST_NAME));
    IParty customer = wrappers.get(0).getTransaction().getCustomerParty();
    assertEquals("1 1", customer.getFirstName() + " " + customer.getLastName());

    // Called with no event, the op returns the auth request, whose parameters carry the wrappers
    // and the validation flag.
    Map<String, Object> request = ((AbstractAuthRequest) op.handleOpExec(null).list()[0]).getParameters();
    assertEquals(wrappers, request.get("TAXFREE_TRANSACTIONS"));
    assertEquals(true, request.get("TAXFREE_VALIDATION"));

    // With the failure, the second wrapper's line B2 stops being applicable, one tax-free line is
    // left there, and the op no longer applies.
    assertEquals("COMPLETE", op.handleOpExec(failed()).kind());
    assertFalse(wrappers.get(1).getTaxFreeLines(false).get(1).isApplicable());
    assertEquals(1, wrappers.get(1).getTaxFreeLines().size());
    assertFalse(op.isOperationApplicable());

    // Fresh wrappers: an empty failure list marks every wrapper validated.
    wrappers = taxFreeTransactions();
    assertEquals("COMPLETE", op.handleOpExec(new GlobalBlueValidateAuthResponse(List.of())).kind());
    assertTrue(wrappers.stream().allMatch(ITaxFreeRetailTransactionWrapper::isValidated));
  }

  @Test
  void validationFailuresOutsideBaseValidation() {
    taxFreeTransactions();
    // Outside BaseValidation the failure is shown with the validation error prompt, listing
    // transaction 2 and item B2, while SilentMode aborts instead.
    IOpResponse response = validateOp("Other").handleOpExec(failed());
    assertEquals("COUNTRYPACK.TAXFREE_VALIDATION_ERROR", response.promptKey());
    TaxFreeFailedValidationResult failure = (TaxFreeFailedValidationResult) response.list()[0];
    assertEquals(2L, failure.getTransactionId());
    assertEquals("B2", failure.getItemId());
    assertEquals("ABORT", validateOp("SilentMode").handleOpExec(failed()).kind());
  }

  @Test
  void putCustomerNamesBack() {
    List<ITaxFreeRetailTransactionWrapper> wrappers = taxFreeTransactions();
    // With no first name kept in scope the op does not apply.
    host.scope.setValue(AsqValueKeys.ASQ_GB_CUST_FIRST_NAME, null);
    AsqGlobalBlueUpdatingCustomerOp op = inject(new AsqGlobalBlueUpdatingCustomerOp());
    assertFalse(op.isOperationApplicable());
    host.scope.setValue(AsqValueKeys.ASQ_GB_CUST_FIRST_NAME, "Cy");
    host.scope.setValue(AsqValueKeys.ASQ_GB_CUST_LAST_NAME, "Orr");
    assertTrue(op.isOperationApplicable());
    assertEquals("COMPLETE", op.handleOpExec(null).kind());
    // Both wrappers' customers take the kept names Cy Orr.
    for (ITaxFreeRetailTransactionWrapper wrapper : wrappers) {
      IParty customer = wrapper.getTransaction().getCustomerParty();
      assertEquals("Cy Orr", customer.getFirstName() + " " + customer.getLastName());
    }
  }
}
