/*
 * Sends a tax-free authorization request over HTTPS, trying each configured host in turn until one
 * answers. For each host it builds the URL from the host and the request's post path, opens a
 * connector with timeouts and optional authorization, posts the converted request, and reads the
 * reply body. A successful reply goes through the response converter and is stamped with the auth
 * process and timestamps. Statuses of 400 or above become failed responses with a reason code, I/O
 * and SAX errors move on to the next host, and running out of hosts raises OfflineException.
 */
package asq.retail.xstore.countrypack.common.taxfree.auth;

import dtv.hardware.auth.UserCancelledException;
import dtv.tenderauth.HostList;
import dtv.tenderauth.IAuthRequest;
import dtv.tenderauth.OfflineException;
import dtv.tenderauth.ReceiveTimeoutException;
import dtv.tenderauth.event.IAuthResponse;
import dtv.util.DateUtils;
import dtv.util.config.ConfigException;
import dtv.util.net.HttpResponseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import javax.inject.Inject;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthRequest;
import oracle.retail.xstore.countrypack.common.taxfree.auth.TaxFreeFailedAuthResponse;
import oracle.retail.xstore.countrypack.common.taxfree.auth.TaxFreeHttpsCommunicator;
import oracle.retail.xstore.countrypack.common.taxfree.connection.TaxFreeConnectionHelper;
import oracle.retail.xstore.countrypack.common.taxfree.connection.TaxFreeConnectionInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

public class AsqTaxFreeHttpsCommunicator extends TaxFreeHttpsCommunicator {

    /** Static logger. */
    private static final Logger logger_ = LogManager.getLogger(AsqTaxFreeHttpsCommunicator.class);

    @Inject
    protected TaxFreeConnectionHelper connectionHelper;

    @Override
    protected IAuthResponse sendRequestImpl() throws UserCancelledException, ReceiveTimeoutException {
        // The request is cast to AbstractTaxFreeAuthRequest, so any other request type fails with
        // ClassCastException before any host is tried.
        IAuthRequest request = getRequest();
        AbstractTaxFreeAuthRequest taxFreeRequest = (AbstractTaxFreeAuthRequest) request;

        getCommCallback().setNotCancelled();

        HostList hosts = getHostList();
        // A missing host list is treated as a configuration error and is raised before any network
        // activity.
        if (hosts == null) {
            throw new ConfigException("No host defined");
        }

        // Resetting the list makes every call start again from the first host instead of resuming
        // where an earlier call stopped.
        hosts.reset();

        String msgStr;
        String xferStr = "";
        // The loop ends only by returning a response or by throwing once hasNext is false. An I/O
        // or SAX failure on one host drops through to the next pass.
        while (true) {
            if (!hosts.hasNext()) {
                throw new OfflineException("no more hosts");
            }
            try {
                // The start time is taken for each attempt, so the response timestamps cover only
                // the host that answered.
                Date startTime = DateUtils.getNewDate();
                calculateProgressPercents();

                msgStr = hosts.next();
                if (taxFreeRequest.getPostPath() != null) {
                    msgStr = msgStr + "/" + taxFreeRequest.getPostPath();
                }

                // The URL goes through the request's masker before it is logged or shown, so
                // sensitive parts of it are not written out.
                xferStr = "AuthMethodCode='" + getAuthProcess().getAuthMethodCode() + "'" + "::" + "connecting to "
                        + taxFreeRequest.getMasker().handleSensitiveString(msgStr);
                log(xferStr);
                setStatus(request, taxFreeRequest.getInfoMessage(), 0, -1, 0);

                // A malformed host string raises MalformedURLException, which is an IOException,
                // so that host is logged and skipped.
                URL currentHostURL = new URL(msgStr);

                AsqTaxFreeHttpsConnector connector = new AsqTaxFreeHttpsConnector(currentHostURL, taxFreeRequest);
                // The single receive timeout bounds both connecting and reading.
                connector.setConnectTimeout(getReceiveTimeoutMillis());
                connector.setReadTimeout(getReceiveTimeoutMillis());

                if (taxFreeRequest.getAuthorizationData() != null) {
                    connector.setRequestAuthorization(taxFreeRequest.getAuthorizationData());
                }

                byte[] msgBytes = (byte[]) getRequestConverter().convertRequest(request);

                // The converter's bytes are decoded with the request's own encoding here and
                // re-encoded as UTF-8 before sending. If that encoding is not UTF-8, the bytes
                // sent differ from the converter output.
                String rawRequest = new String(msgBytes, taxFreeRequest.getMessageEncoding());
                logger_.debug("Global Blue rawRequest " + rawRequest);
                HttpURLConnection con = connector.getUrlConnection();

                // the session token request is sent without the extra header fields
                if ((taxFreeRequest.getPostPath() != null) && (!("api/UserAuthentication/RequestSessionToken".equalsIgnoreCase(taxFreeRequest.getPostPath())))) {
                    connector.setHeaderFields(con);
                }

                // The stream is closed by try-with-resources once the body is written, before the
                // status is read.
                try (OutputStream os = con.getOutputStream()) {
                    byte[] input = rawRequest.getBytes("utf-8");
                    os.write(input, 0, input.length);
                }

                int responseCode = con.getResponseCode();
                String serverDate = con.getHeaderField("Date");

                logger_.debug("Global Blue ResponseCode: " + responseCode);

                // Any status of 400 or above is handled by the first catch below. That catch
                // returns a failed response instead of trying another host.
                if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    throw new HttpResponseException(responseCode, serverDate);
                }

                BufferedReader br = new BufferedReader( new InputStreamReader(con.getInputStream(), "utf-8"));
                StringBuilder responseBuffer = new StringBuilder();

                String responseLine = null;
                // Each line is trimmed and appended with no separator, so line breaks and the
                // whitespace around each line are lost from the body.
                while ((responseLine = br.readLine()) != null) {
                    responseBuffer.append(responseLine.trim());
                }

                // clear the request bytes once they are no longer needed
                for (int s = 0; s < msgBytes.length; s++) {
                    msgBytes[s] = (byte) 0;
                }

                // The request extracts the part of the raw body that the response converter
                // expects.
                String responseContent = taxFreeRequest.getMessageContent(responseBuffer.toString());

                logger_.debug("Global Blue Response " + responseContent);

                IAuthResponse response = (IAuthResponse) getResponseConverter().convertResponse(responseContent,
                        request);
                response.setAuthProcess(getAuthProcess());
                response.setStartTimestamp(startTime);
                response.setEndTimestamp(DateUtils.getNewDate());
                return response;
            } catch (HttpResponseException ex) {
                logger_.error("Error", ex);
                // A status of 500 or above gives HTTP_SERVER_ERROR. A status from 400 to 499 is
                // mapped by the branch below, so a 404 with credentials present gives
                // HTTP_CLIENT_ERROR.
                if (ex.getStatusCode() >= HttpURLConnection.HTTP_INTERNAL_ERROR) {

                    return new TaxFreeFailedAuthResponse(request, "HTTP_SERVER_ERROR");

                } else if (ex.getStatusCode() >= HttpURLConnection.HTTP_BAD_REQUEST) {

                    TaxFreeConnectionInfo connectionInfo = taxFreeRequest.getConnectionInfo();
                    IAuthResponse response = null;
                    // Missing main credentials take precedence over the 401 and 403 cases. When
                    // there is no connection info, the status alone decides the code.
                    if (connectionInfo !=  null && !connectionInfo.isMainAccesSet()) {
                        response = new TaxFreeFailedAuthResponse(request, "MISSING_CREDENTIALS");
                    } else {
                        if (ex.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            response = new TaxFreeFailedAuthResponse(request, "HTTP_CLIENT_ERROR_401");
                        } else if (ex.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                            response = new TaxFreeFailedAuthResponse(request, "HTTP_CLIENT_ERROR_403");
                        } else {
                            response = new TaxFreeFailedAuthResponse(request, "HTTP_CLIENT_ERROR");
                        }
                    }

                    return response;
                }
            } catch (IOException | SAXException ex) {

                logger_.error("Error", ex);
            }
        }        
    }
}
