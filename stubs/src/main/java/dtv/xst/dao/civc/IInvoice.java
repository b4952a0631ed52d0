// Stand-in for Xstore (the host program): an invoice.
package dtv.xst.dao.civc;

import dtv.data2.access.IDataModel;

public interface IInvoice extends IDataModel {
  String getInvoiceType();

  void setInvoiceType(String argInvoiceType);
}
