package asq.example;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IDataModel;
import dtv.pos.common.StationState;
import dtv.pos.common.TransactionHelper;
import dtv.pos.framework.scope.TransactionScope;
import dtv.util.temp.InjectionHammer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.inject.Inject;

/**
 * Does Xstore's part around the project's classes: holds the shared services, fills the
 * {@code @Inject} fields of what it creates, and writes the host's data.
 */
public class Host {

  @Inject
  public TransactionScope scope;
  @Inject
  public StationState station;
  @Inject
  public TransactionHelper transactionHelper;

  public Host() {
    InjectionHammer.forceAtInjectProcessing(this);
  }

  /** Creates an op, rule or field as Xstore does: with new, then injected. */
  public static <T> T inject(T argTarget) {
    InjectionHammer.forceAtInjectProcessing(argTarget);
    return argTarget;
  }

  /** A data object with the given properties, as name, value, name, value... */
  public static <T> T create(Class<T> argClass, Object... argProperties) {
    T model = DataFactory.createObject(argClass);
    for (int i = 0; i < argProperties.length; i += 2) {
      ((IDataModel) model).setProperty((String) argProperties[i], argProperties[i + 1]);
    }
    return model;
  }

  /** Runs SQL on a datasource (Local, StorePrimary). */
  public static void execute(String argDatasource, String argSql) throws SQLException {
    try (Connection con = DriverManager.getConnection(System.getProperty("datasource." + argDatasource + ".url"));
        Statement st = con.createStatement()) {
      st.execute(argSql);
    }
  }
}
