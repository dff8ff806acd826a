/*
 * Fetches a resource from the SWL cockpit in two requests on one HTTP client. It posts the user's
 * credentials as a password grant form to the OAuth URI and reads access_token from the JSON
 * answer. It then sends that token as a Bearer header in a GET for XML to the resource URI. Every
 * call to get builds a new client, repeats both steps, and closes the client when done. Failures
 * are reported as EsysAppException with code D031 for transport or status errors and D032 for
 * missing credentials or a missing token.
 */
package com.torvatec.esys.domain.swlcockpit;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.proxy.ProxyData;

/**
 * HTTP access to the SWL cockpit: gets an access token with the user's credentials (OAuth password
 * grant) and then the requested resource with this token.
 */
public class SwlCockpitHttpClient {

	private final URI oAuthUri;

	private final URI uri;

	private final ProxyData proxyData;

	private final UsernamePasswordCredentials credentials;

	public SwlCockpitHttpClient(URI oAuthUri, URI uri, ProxyData proxyData, UsernamePasswordCredentials credentials) {
		this.oAuthUri = oAuthUri;
		this.uri = uri;
		this.proxyData = proxyData;
		this.credentials = credentials;
	}

	private CloseableHttpClient createClient() {
		// useSystemProperties lets JVM proxy and TLS settings apply unless an explicit proxy is
		// set below.
		HttpClientBuilder builder = HttpClientBuilder.create().useSystemProperties();
		// The exclude check uses the resource host only, and its result applies to the token
		// request as well.
		if (proxyData != null && proxyData.isProxyNeeded() && !proxyData.getUrlExcludeList().contains(uri.getHost())) {
			builder.setProxy(new HttpHost(proxyData.getProxyHost(), proxyData.getProxyPort()));
		}
		return builder.build();
	}

	private static String body(HttpResponse response, URI target) throws IOException, EsysException {
		// The body is read before the status check, so the entity is consumed in both cases. A
		// response without an entity gives an empty string.
		String text = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
		int status = response.getStatusLine().getStatusCode();
		// Any status outside 200 to 299 is an error; for example, a 401 raises D031 with the
		// target URI and the number 401.
		if (status < 200 || status >= 300) {
			throw new EsysAppException("D031", new Object[] { target, status });
		}
		return text;
	}

	/**
	 * @return the body of the answer to the request
	 */
	public String get() throws EsysException {
		// Without credentials no request is sent at all.
		if (credentials == null) {
			throw new EsysAppException("D032", new Object[] { oAuthUri });
		}
		try (CloseableHttpClient client = createClient()) {
			HttpPost tokenRequest = new HttpPost(oAuthUri);
			List<NameValuePair> form = new ArrayList<>();
			form.add(new BasicNameValuePair("grant_type", "password"));
			form.add(new BasicNameValuePair("username", credentials.getUserName()));
			form.add(new BasicNameValuePair("password", credentials.getPassword()));
			tokenRequest.setEntity(new UrlEncodedFormEntity(form, StandardCharsets.UTF_8));
			// The answer must be a JSON object. Text that is not JSON, or is a JSON array, causes
			// a runtime exception, which the catch below turns into D031.
			JsonObject token = JsonParser.parseString(body(client.execute(tokenRequest), oAuthUri)).getAsJsonObject();
			// A successful answer without an access_token field is reported as D032 with the OAuth
			// URI.
			if (!token.has("access_token")) {
				throw new EsysAppException("D032", new Object[] { oAuthUri });
			}
			HttpGet request = new HttpGet(uri);
			request.setHeader("Authorization", "Bearer " + token.get("access_token").getAsString());
			// Asks for XML, the format SvkPreviewLogic parses as an SVT.
			request.setHeader("Accept", "application/xml");
			return body(client.execute(request), uri);
		} catch (IOException | RuntimeException ex) {
			throw new EsysAppException("D031", new Object[] { uri, ex.getMessage() }, ex);
		}
	}
}
