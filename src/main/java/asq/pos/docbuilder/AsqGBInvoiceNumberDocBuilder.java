/*
 * Renders a receipt line with the tax-free invoice number of the current retail sale. The text
 * comes from the transaction held in the injected transaction scope, not from the source object
 * passed to getContents. It pairs a localized label with the stored property value.
 */
package asq.pos.docbuilder;

import dtv.docbuilding.AbstractDocBuilderField;
import dtv.docbuilding.IDocElementFactory;
import dtv.docbuilding.types.DocBuilderAlignmentType;
import dtv.i18n.FormattableFactory;
import dtv.i18n.OutputContextType;
import dtv.i18n.formatter.output.IOutputFormatter;
import dtv.pos.common.TransactionType;
import dtv.pos.framework.scope.TransactionScope;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trn.IPosTransactionProperty;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AsqGBInvoiceNumberDocBuilder extends AbstractDocBuilderField {

	@Inject
	protected TransactionScope _transactionScope;
	@Inject
	private FormattableFactory _formattables;

	public AsqGBInvoiceNumberDocBuilder(String argContents, String argStyle, Integer argLocation,
			DocBuilderAlignmentType argAlignment, int argPriority, IOutputFormatter argFormatter) {
		super(argContents, argStyle, argLocation, argAlignment, argPriority, argFormatter);

	}

	@Override
	public String getContents(Object argSource, IDocElementFactory argFactory, Locale argLocale) {
		StringBuilder result = new StringBuilder();
		// The transaction is read from the scope, so argSource plays no part here. The cast
		// assumes the scoped object is a retail transaction.
		IRetailTransaction trans = (IRetailTransaction) _transactionScope.getTransaction(TransactionType.RETAIL_SALE);
		List<IPosTransactionProperty> properties = trans.getProperties();
		// Every property whose code matches case-insensitively is appended, so two matches give
		// two label-value pairs run together with no separator. With no match the result is an
		// empty string. A value X1 gives the label text followed by ": X1".
		for (IPosTransactionProperty propertyLine : properties) {
			if (propertyLine.getPropertyCode().equalsIgnoreCase("CIVC_TAXFREE_IVC_NUMBER")) {
				result.append(_formattables.getSimpleFormattable("_asqGBInvoiceId")
						.toString(OutputContextType.RECEIPT, argLocale));
				result.append(": ");
				result.append(propertyLine.getStringValue());
			}
		}
		return result.toString();
	}
}
