/*
 * Prepares the invoice bean for a report. When report info and an invoice bean are in scope, it
 * replaces the invoice's type code with a localized invoice or credit note title in the store
 * location's locale. It also attaches the ZATCA QR code from the transaction scope as a bean
 * property and writes both values back to scope. The configured reportName is only stored and
 * returned.
 */
package asq.retail.xstore.countrypack.sa.register.op;

import asq.pos.common.AsqValueKeys;

import dtv.i18n.OutputContextType;
import dtv.pos.common.ValueKeys;
import dtv.pos.framework.op.Operation;
import dtv.pos.framework.reporting.ReportInfo;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;

import oracle.retail.xstore.countrypack.common.CountryValueKeys;
import oracle.retail.xstore.countrypack.common.invoice.InvoiceType;
import oracle.retail.xstore.countrypack.common.invoice.reporting.IInvoiceBean;

public class AsqSaInvoiceAddReportParametersOp extends Operation 
{
    private String reportName = null;

   
    /**
     * Description from the interface, {@inheritDoc}
     */
    @Override
    public IOpResponse handleOpExec(IXstEvent event) 
    {
        ReportInfo reportInfo = getScopedValue(ValueKeys.REPORT_INFO);
        if(reportInfo != null)
        {
            IInvoiceBean invoiceBean = getScopedValue(CountryValueKeys.INVOICE_BEAN);
            if(null != invoiceBean)
            {
	            if (null != invoiceBean.getInvoice()) {
	            
	                // The title stays empty when the retail location is null or the type code
	                // matches neither invoice nor credit note, and that empty string still
	                // replaces the type code.
	                String reportTitle = "";
	                if(null != invoiceBean.getRetailLocation()) {
		                if(InvoiceType.INVOICE.getCode().equalsIgnoreCase(invoiceBean.getInvoice().getInvoiceType())) {
		                    reportTitle = _formattables.getSimpleFormattable("_oracle.retail.xstore.countrypack.common.invoice.InvoiceType.INVOICE").toString(OutputContextType.DOCUMENT, invoiceBean.getRetailLocation().getLocale());
		                }
		                else if(InvoiceType.CREDIT_NOTE.getCode().equalsIgnoreCase(invoiceBean.getInvoice().getInvoiceType())) {
		                    reportTitle = _formattables.getSimpleFormattable("_oracle.retail.xstore.countrypack.common.invoice.InvoiceType.CREDIT_NOTE").toString(OutputContextType.DOCUMENT, invoiceBean.getRetailLocation().getLocale());
		                }
	                }
	                // From here on the invoice type holds the display title rather than the code.
	                invoiceBean.getInvoice().setInvoiceType(reportTitle);
	            }
                
	            // The QR code property is set on the bean even when the transaction scope holds no
	            // value for it.
	            String zatcaQrCode = _transactionScope.getValue(AsqValueKeys.ASQ_ZATCA_QR_CODE);
	            invoiceBean.setProperty("ASQ_ZATCA_QR_CODE", zatcaQrCode);
	            

                setScopedValue(CountryValueKeys.INVOICE_BEAN, invoiceBean);
                setScopedValue(ValueKeys.REPORT_INFO, reportInfo);
            }
        }

        return HELPER.completeResponse();
    }

    /**
     * Description copied from the interface, {@inheritDoc}
     */
    @Override
    public void setParameter(String argName, String argValue)
    {
        if("reportName".equalsIgnoreCase(argName))
        {
            // Set from the case-insensitive reportName parameter; other names go to the
            // superclass.
            reportName = argValue;
        }
        else
        {
            super.setParameter(argName, argValue);
        }
    }

    /**
     * Gets the configured report name.
     * 
     * @return report name.
     */
    protected String getReportName()
    {
        return reportName;
    }


}
