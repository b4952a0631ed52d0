// Stand-in for Xstore (the host program): the data of an invoice report.
package oracle.retail.xstore.countrypack.common.invoice.reporting;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.civc.IInvoice;
import dtv.xst.dao.loc.IRetailLocation;

public interface IInvoiceBean extends IDataModel {
  IInvoice getInvoice();

  IRetailLocation getRetailLocation();
}
