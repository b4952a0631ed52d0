// Stand-in for Xstore (the host program): creates data objects and runs the named queries of QueryConfig.properties over JDBC.
package dtv.data2.access;

import dtv.data2.access.impl.AbstractDataModel;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.impl.SaleReturnLineItemModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DataFactory {
  private static final Properties QUERIES = new Properties();

  static {
    for (String name : new String[] {"QueryConfig.properties", "xstore/QueryConfig.properties"}) {
      try (InputStream in = DataFactory.class.getClassLoader().getResourceAsStream(name)) {
        QUERIES.load(in);
      }
      catch (IOException ex) {
        throw new UncheckedIOException(ex);
      }
    }
  }

  private DataFactory() {
  }

  @SuppressWarnings("unchecked")
  public static <T> T createObject(Class<T> argClass) {
    if (argClass == ISaleReturnLineItem.class) {
      return (T) new SaleReturnLineItemModel();
    }
    return (T) Proxy.newProxyInstance(argClass.getClassLoader(), new Class<?>[] {argClass}, new ModelHandler());
  }

  public static <T> IQueryResultList<T> getObjectByQuery(IQueryKey<T> argKey, Map<String, Object> argParams) {
    Matcher parameter = Pattern.compile(":(\\w+)").matcher(QUERIES.getProperty(argKey.name() + ".sql"));
    StringBuilder sql = new StringBuilder();
    List<Object> values = new ArrayList<>();
    while (parameter.find()) {
      values.add(argParams.get(parameter.group(1)));
      parameter.appendReplacement(sql, "?");
    }
    parameter.appendTail(sql);
    String url = System.getProperty("datasource." + QUERIES.getProperty(argKey.name() + ".datasource") + ".url");
    QueryResultList<T> results = new QueryResultList<>();
    try (Connection con = DriverManager.getConnection(url); PreparedStatement st = con.prepareStatement(sql.toString())) {
      for (int i = 0; i < values.size(); i++) {
        st.setObject(i + 1, values.get(i));
      }
      ResultSet rows = st.executeQuery();
      ResultSetMetaData columns = rows.getMetaData();
      while (rows.next()) {
        T result = createObject(argKey.resultClass());
        for (int col = 1; col <= columns.getColumnCount(); col++) {
          ((IDataModel) result).setProperty(columns.getColumnLabel(col), rows.getObject(col));
        }
        results.add(result);
      }
    }
    catch (SQLException ex) {
      throw new IllegalStateException(ex);
    }
    if (results.isEmpty()) {
      throw new ObjectNotFoundException();
    }
    return results;
  }

  private static class QueryResultList<T> extends ArrayList<T> implements IQueryResultList<T> {
    private static final long serialVersionUID = 1L;
  }

  /** getX/isX read property x (a list starts empty), setX writes it; IDataModel and Object methods run here. */
  private static class ModelHandler extends AbstractDataModel implements InvocationHandler {
    @Override
    public Object invoke(Object argProxy, Method argMethod, Object[] argArgs) throws Throwable {
      String name = argMethod.getName();
      if (argMethod.isDefault()) {
        return InvocationHandler.invokeDefault(argProxy, argMethod, argArgs);
      }
      if (argMethod.getDeclaringClass() == Object.class || argMethod.getDeclaringClass() == IDataModel.class) {
        return "equals".equals(name) ? argProxy == argArgs[0] : argMethod.invoke(this, argArgs);
      }
      if (name.startsWith("set")) {
        setProperty(name.substring(3), argArgs[0]);
        return null;
      }
      String property = name.substring(name.startsWith("is") ? 2 : 3);
      Object value = get(property);
      if (value == null && argMethod.getReturnType() == List.class) {
        setProperty(property, value = new ArrayList<>());
      }
      return value == null && argMethod.getReturnType() == boolean.class ? false : value;
    }
  }
}
