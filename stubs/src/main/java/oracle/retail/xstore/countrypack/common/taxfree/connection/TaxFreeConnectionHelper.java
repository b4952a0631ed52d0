// Stand-in for Xstore (the host program): the tax-free connection settings.
package oracle.retail.xstore.countrypack.common.taxfree.connection;

import javax.inject.Singleton;

@Singleton
public class TaxFreeConnectionHelper {
}
