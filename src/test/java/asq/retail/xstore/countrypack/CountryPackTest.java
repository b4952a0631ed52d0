/*
 * Checks the tax-free return condition, the receipt prompt the sale-complete op picks, and the
 * Saudi invoice op that titles the invoice and copies the ZATCA QR code. The helpers receiptPrompt
 * and invoiceTitle put one transaction or invoice bean into the scope, run the op and return the
 * value the tests compare.
 */
package asq.retail.xstore.countrypack;

import static asq.example.Host.create;
import static asq.example.Host.inject;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asq.example.Host;
import asq.pos.common.AsqValueKeys;
import asq.retail.xstore.countrypack.common.taxfree.op.AsqTaxFreeCheckReturnTrx;
import asq.retail.xstore.countrypack.common.taxfree.op.AsqTaxFreeCheckSaleCompleteOp;
import asq.retail.xstore.countrypack.sa.register.op.AsqSaInvoiceAddReportParametersOp;

import dtv.pos.common.ValueKeys;
import dtv.pos.framework.reporting.ReportInfo;
import dtv.pos.framework.scope.TransactionScope;
import dtv.pos.register.returns.ReturnManager;
import dtv.xst.dao.civc.IInvoice;
import dtv.xst.dao.loc.IRetailLocation;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import oracle.retail.xstore.countrypack.common.CountryValueKeys;
import oracle.retail.xstore.countrypack.common.invoice.reporting.IInvoiceBean;

import org.junit.jupiter.api.Test;

class CountryPackTest {
  private final Host host = new Host();
  @Inject
  private ReturnManager returnManager;

  @Test
  void returnWithOriginalReceipts() {
    // inject returns the test instance, so the chained call reaches the injected ReturnManager;
    // clearing its original transactions first makes the condition start false.
    inject(this).returnManager.getAllOrigTransaction().clear();
    AsqTaxFreeCheckReturnTrx condition = inject(new AsqTaxFreeCheckReturnTrx());
    assertFalse(condition.shouldRun());
    returnManager.getAllOrigTransaction().add(create(IRetailTransaction.class));
    assertTrue(condition.shouldRun());
  }

  private String receiptPrompt(ISaleReturnLineItem argLine, boolean argAdditionalOption) {
    // Replaces the current transaction with one holding just the given line, so each call judges
    // that line alone.
    host.scope.setValue(TransactionScope.CURRENT_TRANSACTION,
        create(IRetailTransaction.class, "retailTransactionLineItems", List.of(argLine)));
    AsqTaxFreeCheckSaleCompleteOp op = inject(new AsqTaxFreeCheckSaleCompleteOp());
    op.setParameter("AdditionalOption", String.valueOf(argAdditionalOption));
    return op.handleOpExec(null).promptKey();
  }

  @Test
  void receiptPromptAtSaleEnd() {
    // A verified return gets the email-optional prompt whatever the flag; a voided one falls back
    // to print only.
    assertEquals("EMAIL_OPT_PRINT_RECEIPT", receiptPrompt(create(ISaleReturnLineItem.class, "return", true,
        "returnTypeCode", "VERIFIED"), false));
    assertEquals("EMAIL_OPT_PRINT_RECEIPT", receiptPrompt(create(ISaleReturnLineItem.class, "return", true), true));
    assertEquals("PRINT_RECEIPT", receiptPrompt(create(ISaleReturnLineItem.class, "return", true,
        "returnTypeCode", "VERIFIED", "void", true), false));
    // An unverified return depends on AdditionalOption: print only when false, email or print when
    // true.
    ISaleReturnLineItem unverified = create(ISaleReturnLineItem.class, "return", true, "returnTypeCode", "UNVERIFIED");
    assertEquals("PRINT_RECEIPT", receiptPrompt(unverified, false));
    assertEquals("EMAIL_OR_PRINT_RECEIPT", receiptPrompt(unverified, true));
  }

  private String invoiceTitle(String argInvoiceType, IRetailLocation argStore) {
    // The op is expected to rewrite the invoice type as its title, so the returned type is the
    // title, or empty when the bean has no store.
    IInvoiceBean bean = create(IInvoiceBean.class, "invoice", create(IInvoice.class, "invoiceType", argInvoiceType),
        "retailLocation", argStore);
    host.scope.setValue(ValueKeys.REPORT_INFO, new ReportInfo());
    host.scope.setValue(CountryValueKeys.INVOICE_BEAN, bean);
    // A QR value tied to the type shows that the bean received this call's code and not one from
    // an earlier call.
    host.scope.setValue(AsqValueKeys.ASQ_ZATCA_QR_CODE, "QR-" + argInvoiceType);
    inject(new AsqSaInvoiceAddReportParametersOp()).handleOpExec(null);
    assertEquals("QR-" + argInvoiceType, bean.getStringProperty("ASQ_ZATCA_QR_CODE", null));
    return bean.getInvoice().getInvoiceType();
  }

  @Test
  void saudiInvoiceReportParameters() {
    IRetailLocation store = create(IRetailLocation.class, "locale", Locale.ENGLISH);
    assertEquals("Tax Invoice", invoiceTitle("INVOICE", store));
    assertEquals("Credit Note", invoiceTitle("CREDIT_NOTE", store));
    assertEquals("", invoiceTitle("INVOICE", null));
  }
}
