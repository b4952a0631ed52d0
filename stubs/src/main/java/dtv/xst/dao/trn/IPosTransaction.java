// Stand-in for Xstore (the host program): a transaction, with its properties and line items.
package dtv.xst.dao.trn;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IDataModel;
import dtv.xst.dao.trl.IRetailTransactionLineItem;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public interface IPosTransaction extends IDataModel {
  Integer getRetailLocationId();

  Long getWorkstationId();

  Long getTransactionSequence();

  Date getTransactionDate();

  Date getBeginDateTimestamp();

  String getTransactionTypeCode();

  List<IPosTransactionProperty> getProperties();

  List<IRetailTransactionLineItem> getRetailTransactionLineItems();

  private IPosTransactionProperty getProperty(String argCode) {
    return getProperties().stream().filter(p -> p.getPropertyCode().equalsIgnoreCase(argCode)).findFirst().orElse(null);
  }

  @Override
  default String getStringProperty(String argCode, String argDefault) {
    IPosTransactionProperty property = getProperty(argCode);
    return property == null ? argDefault : property.getStringValue();
  }

  @Override
  default void setStringProperty(String argCode, String argValue) {
    IPosTransactionProperty property = getProperty(argCode);
    if (property == null) {
      property = DataFactory.createObject(IPosTransactionProperty.class);
      property.setProperty("propertyCode", argCode);
      getProperties().add(property);
    }
    property.setProperty("stringValue", argValue);
  }

  default <T> List<T> getLineItems(Class<T> argClass) {
    return getRetailTransactionLineItems().stream().filter(argClass::isInstance).map(argClass::cast)
        .collect(Collectors.toList());
  }

  default List<IRetailTransactionLineItem> getSaleLineItems() {
    return new ArrayList<>(getLineItems(ISaleReturnLineItem.class));
  }

  default List<IRetailTransactionLineItem> getLineItemsByTypeCode(String argTypeCode) {
    return getRetailTransactionLineItems().stream().filter(l -> argTypeCode.equals(l.getLineItemTypeCode()))
        .collect(Collectors.toList());
  }
}
