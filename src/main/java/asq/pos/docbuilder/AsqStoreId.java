/*
 * Renders one header value of a transaction on a receipt, chosen by configuration. setParameter
 * stores the configured value in parameterName_, and getContents later reads it to decide which
 * field to print. Each field is taken from the source transaction and written first, followed by a
 * separator and a localized label, so the parameter must be set before contents are requested.
 */
package asq.pos.docbuilder;

import asq.pos.register.sale.AsqHelper;

import dtv.docbuilding.AbstractDocBuilderField;
import dtv.docbuilding.IDocElementFactory;
import dtv.docbuilding.types.DocBuilderAlignmentType;
import dtv.i18n.FormattableFactory;
import dtv.i18n.OutputContextType;
import dtv.i18n.formatter.output.IOutputFormatter;
import dtv.util.config.IConfigObject;
import dtv.xst.dao.trn.IPosTransaction;

import java.time.LocalDateTime;
import java.util.Locale;

import javax.inject.Inject;

public class AsqStoreId extends AbstractDocBuilderField {
	@Inject
	private FormattableFactory _formattables;
	@Inject
	private AsqHelper asqHelper;
	/**
	 * Selector set by setParameter and compared case-insensitively in getContents against
	 * _StoreId, _WorkStation, _TransactionDate, _BeginDateTimestamp and _TransactionSequence. A
	 * null or unmatched value makes getContents return an empty string.
	 */
	protected String parameterName_;

	public AsqStoreId(String argContents, String argStyle, Integer argLocation,
			DocBuilderAlignmentType argAlignment, int argPriority, IOutputFormatter argFormatter) {
		super(argContents, argStyle, argLocation, argAlignment, argPriority, argFormatter);
	}

	/**
	 * Each branch casts argSource to IPosTransaction and puts the value before its label. For
	 * example, store 101 gives "101: " followed by the _Asqstore text.
	 */
	public String getContents(Object argSource, IDocElementFactory argFactory, Locale argLocale) {
		StringBuilder result = new StringBuilder();

		if ("_StoreId".equalsIgnoreCase(parameterName_)) {
			IPosTransaction tran = (IPosTransaction) argSource;
			result.append(tran.getRetailLocationId());
			result.append(": ");
			result.append(_formattables.getSimpleFormattable("_Asqstore")
					.toString(OutputContextType.RECEIPT, argLocale));
			return result.toString();
		} else if ("_WorkStation".equalsIgnoreCase(parameterName_)) {
			IPosTransaction tran = (IPosTransaction) argSource;
			result.append(tran.getWorkstationId());
			result.append(": ");
			result.append(_formattables.getSimpleFormattable("_Asqworkstation")
					.toString(OutputContextType.RECEIPT, argLocale));
			return result.toString();
		} else if ("_TransactionDate".equalsIgnoreCase(parameterName_)) {
			IPosTransaction tran = (IPosTransaction) argSource;
			// The date is converted to a string and parsed back by the helper. toLocalDate prints
			// in ISO year-month-day form, and only a colon with no space follows it.
			LocalDateTime dateTime = asqHelper.getFormatedDate(String.valueOf(tran.getTransactionDate()));
			result.append(dateTime.toLocalDate());
			result.append(":");
			result.append(_formattables.getSimpleFormattable("_AsqtransactionDate")
					.toString(OutputContextType.RECEIPT, argLocale));
			return result.toString();
		} else if ("_BeginDateTimestamp".equalsIgnoreCase(parameterName_)) {
			IPosTransaction tran = (IPosTransaction) argSource;
			LocalDateTime dateTime = asqHelper
					.getFormatedDate(String.valueOf(tran.getBeginDateTimestamp()));
			// Hour and minute are appended as plain ints with no zero padding, so 09:05 prints as
			// "9:5:" before the label. Seconds are dropped.
			result.append(dateTime.getHour());
			result.append(":");
			result.append(dateTime.getMinute());
			result.append(":");
			result.append(_formattables.getSimpleFormattable("_AsqBeginDateTimestamp")
					.toString(OutputContextType.RECEIPT, argLocale));
			return result.toString();
		} else if ("_TransactionSequence".equalsIgnoreCase(parameterName_)) {
			IPosTransaction tran = (IPosTransaction) argSource;
			result.append(tran.getTransactionSequence());
			result.append(": ");
			result.append(_formattables.getSimpleFormattable("_ticket")
					.toString(OutputContextType.RECEIPT, argLocale));
			return result.toString();
		}

		// Reached when parameterName_ is null or matches none of the branches above.
		return "";

	}

	/**
	 * Each recognized name overwrites parameterName_, so if several are configured the last one
	 * wins.
	 */
	@Override
	public void setParameter(String argName, IConfigObject argValue) {
		if ("StoreId".equalsIgnoreCase(argName)) {
			parameterName_ = argValue.toString();
		}
		// Work station
		if ("WorkStation".equalsIgnoreCase(argName)) {
			parameterName_ = argValue.toString();
		}
		// transaction Date
		if ("TransactionDate".equalsIgnoreCase(argName)) {
			parameterName_ = argValue.toString();
		}
		if ("BeginDateTimestamp".equalsIgnoreCase(argName)) {
			parameterName_ = argValue.toString();
		}
		// The else binds only to this if. Every name except TransactionSequence, including
		// StoreId, WorkStation, TransactionDate and BeginDateTimestamp, is therefore also
		// forwarded to super.setParameter.
		if ("TransactionSequence".equalsIgnoreCase(argName)) {
			parameterName_ = argValue.toString();
		} else {
			super.setParameter(argName, argValue);
		}
	}
}
