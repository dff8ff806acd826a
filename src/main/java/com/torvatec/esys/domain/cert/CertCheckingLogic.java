/*
 * Runs an ECU security check through the PSdZ security management service in two phases and
 * reports every step as status text. requestCheckingResult sends the check request, rejects a
 * response without waiting times, and sleeps for the longest waiting time, capped at a minute.
 * fetchCheckingResult then collects the per-ECU results, prints them section by section and, when
 * no ECU failed, writes them as XML. saveCheckingResult takes the two results those calls return
 * and archives them as JSON and combined XML under the CERT folder of the home path. All output
 * goes through the inherited printStatus, so the monitor and the log see the same lines.
 */
package com.torvatec.esys.domain.cert;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.esys.domain.psdz.PsdzSecurityMgmtToParser;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.KeypackDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.google.gson.Gson;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class CertCheckingLogic extends AbstractCertLogic {

	/**
	 * The constructor is protected, so instances come from this package or from subclasses; it
	 * binds the logger to this class.
	 */
	protected CertCheckingLogic(IProgress monitor) {
		super(monitor, Logger.getLogger(CertCheckingLogic.class));
	}

	/**
	 * The retry count is passed unchanged to the PSdZ request, and the method returns only after
	 * the wait derived from the response has passed.
	 */
	public RequestEcuSecCheckingResultCto requestCheckingResult(SVT svt, Set<ECUIdentifierCto> pECUs, int retries) throws EsysException {
		RequestEcuSecCheckingResultCto requestResult = requestEcuCertChecking(svt, pECUs, retries);
		// A null or empty waiting-time map raises C807 here, which also keeps Collections.max in
		// the wait step from failing on an empty collection.
		if (null == requestResult.getEcuSecCheckingMaxWaitingTimes() || requestResult.getEcuSecCheckingMaxWaitingTimes().isEmpty()) {
			throw new EsysAppException("C807");
		} else {
			waitEcuSecCheckingMaxTime(requestResult);
			return requestResult;
		}
	}

	/**
	 * Failed ECUs are only reported as status text during the fetch, so the result is returned
	 * even when some or all ECUs failed.
	 */
	public FetchEcuSecCheckingResultCto fetchCheckingResult(SVT svt, Set<ECUIdentifierCto> pECUs, int retries) throws EsysException {
		FetchEcuSecCheckingResultCto fetchResult = fetchEcuCheckResult(svt, pECUs, retries);
		return fetchResult;
	}


	/**
	 * Writes three files: a JSON of the request, an XML holding the request XML followed by the
	 * fetch XML, and a JSON of the wrapped fetch result. The request is saved with a null string,
	 * which selects the request file name and skips the XML file.
	 */
	public void saveCheckingResult(RequestEcuSecCheckingResultCto requestResult, FetchEcuSecCheckingResultCto fetchResult) throws EsysException  {

		//JSON only for the request
		saveRequestEcuSecChecking(requestResult, null);
		
		//XML of request and fetch result, saved together with the fetch result JSON
		@SuppressWarnings("serial")
		SecurityMgmtGenericCto<RequestEcuSecCheckingResultCto> reqECUcertCheckResult = new SecurityMgmtGenericCto<RequestEcuSecCheckingResultCto>(requestResult);
		// Each result is wrapped in SecurityMgmtGenericCto, and the parser turns that wrapper into
		// XML.
		String serialisedRequestResult = PsdzSecurityMgmtToParser.getInstance().certObjectGetAsXml(reqECUcertCheckResult);
		@SuppressWarnings("serial")
		SecurityMgmtGenericCto<FetchEcuSecCheckingResultCto> fetchECUcertCheckResult = new SecurityMgmtGenericCto<FetchEcuSecCheckingResultCto>(fetchResult);
		String serialisedFetchResultString = PsdzSecurityMgmtToParser.getInstance().certObjectGetAsXml(fetchECUcertCheckResult);
		// Because the wrapper is passed here, the fetch JSON describes the wrapper object; the
		// non-null concatenated XML selects the fetch file name and adds the .xml file.
		saveRequestEcuSecChecking(fetchECUcertCheckResult, serialisedRequestResult.concat(serialisedFetchResultString));
	}
	
	/**
	 * Reports the retry count and a start line, sends the request over the current PSdZ
	 * connection, and prints the raw waiting-time map before it summarises failures.
	 */
	private RequestEcuSecCheckingResultCto requestEcuCertChecking(SVT svt, Set<ECUIdentifierCto> pECUs, int pRetires) throws EsysException {
		Object[] logObjReq = new Object[]{ "requestEcuCertChecking" };
		printStatus("C821", new Object[]{pRetires});
		printStatus("L001", logObjReq);
		
		//Request
		
		GenericPsdzResult<RequestEcuSecCheckingResultCto> requestEcuCertChecking = PsdzSecurityManagement.getInstance().requestEcuSecChecking(PsdzConnection.getConnection(), svt, pECUs, pRetires);
		RequestEcuSecCheckingResultCto requestResult = requestEcuCertChecking.getResultObject();
		//Status - Text
		printStatus("C824", null);
		// String.valueOf prints the map's own text form, or "null" when no map came back;
		// requestCheckingResult validates the map only after this.
		printStatus(String.valueOf(requestResult.getEcuSecCheckingMaxWaitingTimes()));
		//warnings 
		if(requestResult.getFailedEcus().isEmpty()){			
			printStatus("L004", logObjReq);
		} else {
			printStatus("L005", logObjReq);
			handleEcuFailureResponseCto(requestResult.getFailedEcus());
		}
		return requestResult;
	}

	private FetchEcuSecCheckingResultCto fetchEcuCheckResult(SVT svt, Set<ECUIdentifierCto> pECUs, int retries) throws EsysException {
		Object[] logObjFetch = new Object[]{ "fetchEcuCertChecking" };
		printStatus("L001", logObjFetch);

		//Fetch
		GenericPsdzResult<FetchEcuSecCheckingResultCto> genericResult = PsdzSecurityManagement.getInstance().fetchEcuCertChecking(PsdzConnection.getConnection(), svt, pECUs, retries);
		FetchEcuSecCheckingResultCto fetchEcuCheckResult = genericResult.getResultObject();
		//Status - Text
		printStatus(genericResult.getStatus().getStringRepresentation());
		printStatus("C825", null);
		
		Set<EcuFailureResponseCto> failures = fetchEcuCheckResult.getFailedEcus();
		//Results - Text
		printEcuCheckingResult(fetchEcuCheckResult);
		// Only a fetch with no failed ECUs is written to the timestamped
		// FetchEcuCertCheckingResultCto XML file.
		if(failures.isEmpty()){
			saveResultToFile(fetchEcuCheckResult);
			printStatus("L004", logObjFetch);
		} else {
			// With failures, an empty result set ends in C826 and a partial one ends in L005; both
			// first print the formatted failure list.
			if(fetchEcuCheckResult.getResults().isEmpty()){
				printStatus(PsdzEtoCtoUtil.handleEcuFailureResponseCto(failures));				
				printStatus("C826", null);
			} else {
				printStatus(PsdzEtoCtoUtil.handleEcuFailureResponseCto(failures));
				printStatus("L005", logObjFetch);
			}
		}
		return fetchEcuCheckResult;
	}

	/**
	 * Writes into the CERT folder under Path.Home with a timestamp to the second. A non-null
	 * string selects the FetchEcuSecCheckingResultCto name and is stored as .xml; null selects the
	 * RequestEcuSecCheckingResult name. In both cases the Gson JSON of the result goes to the same
	 * name plus "[JSON].txt".
	 */
	private void saveRequestEcuSecChecking(Object result, String serialisedResultString) throws EsysException {
		//JSON
		Gson gson = new Gson();
		String json = gson.toJson(result);
		File targetPath = new File(PropertyManager.getProperty("Path.Home") + File.separator + "CERT");
		String date = TimeUtils.getTimestamp("yyyyMMdd_HHmmss");
		String saveFileName;
		if (null != serialisedResultString) {
			saveFileName = "FetchEcuSecCheckingResultCto" + "_" + date;
			String saveFilePathXML = targetPath.getAbsolutePath() + File.separator + saveFileName + ".xml";
			EsysFileUtils.saveFileEncodingUTF8(new File(saveFilePathXML), serialisedResultString);
		} else {
			saveFileName = "RequestEcuSecCheckingResult" + "_" + date;
		}
		String saveFilePath = targetPath.getAbsolutePath() + File.separator + saveFileName + "[JSON].txt";
		EsysFileUtils.saveFileEncodingUTF8(new File(saveFilePath), json);
	}

	/**
	 * The waiting times are taken as seconds, since the largest is multiplied by 1000 for the
	 * sleep. For times {12, 45} this prints C822 with 45 and sleeps 45000 ms; for {30, 90} it
	 * prints C823 and sleeps 60000 ms. A maximum of exactly 60 takes the C822 branch.
	 */
	private void waitEcuSecCheckingMaxTime(RequestEcuSecCheckingResultCto requestResult) {
		//Wait ECU Checking Times
		long maxWait = Collections.max(requestResult.getEcuSecCheckingMaxWaitingTimes().values());
		if (maxWait > 60) {
			printStatus("C823", null);
			TimeUtils.sleep(60 * 1000L); //wait at most 1 minute
		} else {
			printStatus("C822", new Object[]{maxWait});
			TimeUtils.sleep(maxWait *1000L);
		}
	}
	
	/**
	 * For each ECU response it prints the overall block, then the certificate binding, other
	 * binding, online binding and keypack sections in that order.
	 */
	private void printEcuCheckingResult(FetchEcuSecCheckingResultCto fetchEcuCheckResult) {
		Set<EcuSecCheckingResponseEto> certResponses = fetchEcuCheckResult.getResults();
		//Text

		Iterator<EcuSecCheckingResponseEto> iteratorCertResp = certResponses.iterator();
		while (iteratorCertResp.hasNext()) {
			EcuSecCheckingResponseEto certResp = iteratorCertResp.next();
			printOverallStatus(certResp);
			
			/*Get Certificate Binding Detail Status*/
			printBindingStatus(certResp.getCertifcateBindingDetailStatus());
			/*Get Other Binding Detail Status*/
			printOtherBindingStatus(certResp.getOtherBindingDetailStatus());
			/*Get Online Binding details Status*/
			printOnlineBindingStatus(certResp.getOnlineBindingDetailStatus());
			/*Get Keypacks details Status*/
			printKeypacksStatus(certResp.getKeypackDetailStatus());
		}
	}

	/**
	 * A missing keypack status prints as the literal "null"; a present one is followed by the
	 * response's creation timestamp in parentheses. The header names the ECU by base variant and
	 * by hex diagnostic address offset.
	 */
	private void printOverallStatus(EcuSecCheckingResponseEto certResp) {
		ECUIdentifierCto ecuid = certResp.getEcu();
		String statusKeypackString = "null";
		if (null != certResp.getKeypackStatus()) {
			String creationTimestamp = certResp.getCreationTimestamp();
			statusKeypackString = certResp.getKeypackStatus().toString() + " (" + creationTimestamp + ")";
		}
		printStatus("--------------------------");
		printStatus(ecuid.getBaseVariant() + ": " + ecuid.getDiagAddress().getOffsetAsHex());
		printStatus("--------------------------\n");
		printStatus("OVERALL_STATUS Certificates: \t\t" + certResp.getCertificateStatus().toString());
		printStatus("OVERALL_STATUS Bindings: \t\t" + certResp.getBindingsStatus().toString());
		printStatus("OVERALL_STATUS OtherBindings: \t\t" + certResp.getOtherBindingsStatus().toString());
		printStatus("OVERALL_STATUS OnlineCertificates: \t\t" + certResp.getOnlineCertificateStatus().toString()); 
		printStatus("OVERALL_STATUS OnlineBindings: \t\t" + certResp.getOnlineBindingsStatus().toString());
		printStatus("OVERALL_STATUS KeyPacks: \t\t" + statusKeypackString);
	}
	
	/**
	 * Each binding prints three lines (role name, certificate status and binding status) under a
	 * header padded with blank lines.
	 */
	private void printBindingStatus(Set<BindingDetailStatusCto> detailStatusBindings){
		printStatus("");
		printStatus("-------------");
		printStatus("Detailed Status Bindings");
		printStatus("-------------");
		printStatus("");
		Iterator<BindingDetailStatusCto> iteratorBindingDetailStatus = detailStatusBindings.iterator();
		while(iteratorBindingDetailStatus.hasNext()){
			BindingDetailStatusCto binddetailStatus = iteratorBindingDetailStatus.next();
			String detailStatusCert = binddetailStatus.getCertificateStatus().toString(); 
			String detailStatusBinding = binddetailStatus.getBindingStatus().toString();
			String roleName = binddetailStatus.getRollenName();
			printStatus("Role: \t" + roleName);
			printStatus("statusCertificate: \t" + detailStatusCert);
			printStatus("statusBinding: \t" + detailStatusBinding);			
		}
	}

	/**
	 * For each entry it prints the role, the ECU name of the certificate and the other-binding
	 * status.
	 */
	private void printOtherBindingStatus(Set<OtherBindingDetailStatusCto> detailStatusOtherBinding){
		printStatus("");
		printStatus("-------------");
		printStatus("Detailed Status Other Bindings");
		printStatus("-------------");
		printStatus("");
		Iterator<OtherBindingDetailStatusCto> iteratorOtherBindingDetailStatus = detailStatusOtherBinding.iterator();
		while(iteratorOtherBindingDetailStatus.hasNext()){
			OtherBindingDetailStatusCto otherbinddetailStatus = iteratorOtherBindingDetailStatus.next();
			EcuSecCheckingStatusEto detailStatusOtherBind = otherbinddetailStatus.getOtherBindingStatus();
			String detailEcuname = otherbinddetailStatus.getEcuName();
			String roleName = otherbinddetailStatus.getRollenName();
			printStatus("Role: \t" + roleName);
			printStatus("CertificateEcuName: \t" + detailEcuname);
			printStatus("statusOtherBinding: \t" + detailStatusOtherBind.toString());			
		}
	}
	
	/**
	 * Uses the same layout as the certificate bindings, but the header has no blank padding lines
	 * and the statuses are labelled as online.
	 */
	private void printOnlineBindingStatus(Set<BindingDetailStatusCto> detailStatusOnlineBinding){
		printStatus("-------------");
		printStatus("Detailed Status Online Bindings");
		printStatus("-------------");
		Iterator<BindingDetailStatusCto> iteratorOnlineBindingDetailStatus = detailStatusOnlineBinding.iterator();
		while(iteratorOnlineBindingDetailStatus.hasNext()){
			BindingDetailStatusCto onlinebinddetailStatus = iteratorOnlineBindingDetailStatus.next();
			EcuSecCheckingStatusEto detailStatusCert = onlinebinddetailStatus.getCertificateStatus(); 
			EcuSecCheckingStatusEto detailStatusBinding = onlinebinddetailStatus.getBindingStatus();
			String roleName = onlinebinddetailStatus.getRollenName();
			printStatus("Role: \t" + roleName);
			printStatus("statusOnlineCertificate: \t" + detailStatusCert.toString());
			printStatus("statusOnlineBinding: \t" + detailStatusBinding.toString());			
		}
	}
	
	/**
	 * A null set skips the whole section, header included; inside the section, a null key ID or
	 * status prints as "null".
	 */
	private void printKeypacksStatus(Set<KeypackDetailStatusCto> detailStatusKeypacks){
		if (null != detailStatusKeypacks) {
			printStatus("");				
			printStatus("-------------");
			printStatus("Detailed Status Keypacks");
			printStatus("-------------");
			printStatus("");
			Iterator<KeypackDetailStatusCto> iteratorKeypackDetailStatus = detailStatusKeypacks.iterator();
			while (iteratorKeypackDetailStatus.hasNext()) {
				KeypackDetailStatusCto keypackDetailStatus = iteratorKeypackDetailStatus.next();
				EcuSecCheckingStatusEto detailStatusKeypack = keypackDetailStatus.getKeypackStatus();
				String keyID = keypackDetailStatus.getKeyId();
				String keystatus = detailStatusKeypack == null ? null : detailStatusKeypack.toString();
				if (keyID == null) {
					keyID = "null";
                }
				if (keystatus == null) {
					keystatus = "null";
                }
				printStatus("KeyID: \t" + keyID);
				printStatus("statusKey: \t" + keystatus);
			}
			printStatus("");				
		}
	}


	
    /**
     * The file name comes from CertFileNameUtils, giving FetchEcuCertCheckingResultCto_ plus a
     * timestamp and .xml in the default CERT folder. saveCheckingResult uses the
     * FetchEcuSecCheckingResultCto prefix instead, so the two names never coincide.
     */
    private void saveResultToFile(FetchEcuSecCheckingResultCto fetchEcuCheckResult) throws EsysException {
        SecurityMgmtGenericCto<FetchEcuSecCheckingResultCto> fetchECUcertCheckResult = new SecurityMgmtGenericCto<FetchEcuSecCheckingResultCto>(fetchEcuCheckResult);
        
        String serialisedFetchResultGUIString = PsdzSecurityMgmtToParser.getInstance().certObjectGetAsXml(fetchECUcertCheckResult);
        
        File saveFile = CertFileNameUtils.getXmlFilename("FetchEcuCertCheckingResultCto");
		EsysFileUtils.saveFileEncodingUTF8(saveFile, serialisedFetchResultGUIString);
    }

}
