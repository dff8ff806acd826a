package com.torvatec.esys.domain.swlcockpit;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;

/**
 * Builds the address of the SVK preview request to the software logistics (SWL) cockpit: target
 * I-level, alternative I-level and either the vehicle order, BNTN variants or diagnosis addresses.
 * The base addresses are the settings "swl.cockpit.url" and "swl.cockpit.oauth.url".
 */
public class SwlUriBuilder {

	public static final String PROPERTY_URL = "swl.cockpit.url";

	public static final String PROPERTY_OAUTH_URL = "swl.cockpit.oauth.url";

	public static final String DEFAULT_URL = "https://swl-cockpit.intranet.example/api/v1/svkpreview";

	public static final String DEFAULT_OAUTH_URL = "https://swl-cockpit.intranet.example/oauth/token";

	private String iStufe;

	private String alternateIStufe;

	private String faParameter;

	private List<String> bntnParams = new ArrayList<>();

	private List<String> daParams = new ArrayList<>();

	public SwlUriBuilder setIStufe(String iStufe) {
		this.iStufe = iStufe;
		return this;
	}

	public SwlUriBuilder setAlternateIStufe(String alternateIStufe) {
		this.alternateIStufe = alternateIStufe;
		return this;
	}

	/**
	 * @param vehicleOrder the vehicle order (FA) as text
	 */
	public SwlUriBuilder setFaParameter(String vehicleOrder) {
		this.faParameter = vehicleOrder;
		return this;
	}

	public SwlUriBuilder setBntnParams(List<String> bntnVariants) {
		this.bntnParams = new ArrayList<>(bntnVariants);
		return this;
	}

	public SwlUriBuilder setDaParams(List<String> diagnosisAddresses) {
		this.daParams = new ArrayList<>(diagnosisAddresses);
		return this;
	}

	private static void add(StringBuilder query, String key, String value) {
		if (value == null || value.isEmpty()) {
			return;
		}
		query.append(query.length() == 0 ? '?' : '&').append(key).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
	}

	/**
	 * @return the request address
	 * @throws EsysException G255 if no target I-level is set
	 */
	public URI build() throws EsysException {
		if (iStufe == null || iStufe.isEmpty()) {
			throw new EsysAppException("G255");
		}
		StringBuilder query = new StringBuilder();
		add(query, "iStufe", iStufe);
		add(query, "alternateIStufe", alternateIStufe);
		add(query, "fa", faParameter);
		for (String bntn : bntnParams) {
			add(query, "bntn", bntn);
		}
		for (String da : daParams) {
			add(query, "da", da);
		}
		return URI.create(PropertyManager.getProperty(PROPERTY_URL, DEFAULT_URL) + query);
	}

	/**
	 * @return the address where the access token is requested
	 */
	public static URI createOAuthUri() {
		return URI.create(PropertyManager.getProperty(PROPERTY_OAUTH_URL, DEFAULT_OAUTH_URL));
	}
}
