package asq.retail.xstore.countrypack.common.taxfree.auth;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthRequest;

/**
 * Opens the connection of a tax-free request: a JSON POST with the configured timeouts and
 * authorization, and the session token header for the calls after the session token request.
 */
public class AsqTaxFreeHttpsConnector {

    private final URL url_;
    private final AbstractTaxFreeAuthRequest request_;
    private int connectTimeout_;
    private int readTimeout_;
    private String requestAuthorization_;

    public AsqTaxFreeHttpsConnector(URL argUrl, AbstractTaxFreeAuthRequest argRequest) {
        url_ = argUrl;
        request_ = argRequest;
    }

    public void setConnectTimeout(int argMillis) {
        connectTimeout_ = argMillis;
    }

    public void setReadTimeout(int argMillis) {
        readTimeout_ = argMillis;
    }

    public void setRequestAuthorization(String argAuthorization) {
        requestAuthorization_ = argAuthorization;
    }

    public HttpURLConnection getUrlConnection() throws IOException {
        HttpURLConnection con = (HttpURLConnection) url_.openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/json; charset=" + request_.getMessageEncoding());
        con.setConnectTimeout(connectTimeout_);
        con.setReadTimeout(readTimeout_);
        if (requestAuthorization_ != null) {
            con.setRequestProperty("Authorization", requestAuthorization_);
        }
        return con;
    }

    /** The session token of the request's connection, when it has one. */
    public void setHeaderFields(HttpURLConnection argConnection) {
        String sessionToken = request_.getConnectionInfo().getSessionToken();
        if (sessionToken != null) {
            argConnection.setRequestProperty("SessionToken", sessionToken);
        }
    }
}
