package com.torvatec.psdz.vehicle.connection.util;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.jobs.api.DataConversionHelper;
import com.torvatec.psdz.vehicle.connection.data.testerpresent.TPLink;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * Utility class which contains useful conversion methods from and to
 * parameters.
 */
public final class ParameterUtil {

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Only static helpers exist; no instances are created.
     */
    private ParameterUtil() {
    }

    private static Integer asInteger(Object pValue) {
        if (pValue instanceof Boolean) {
            return (Boolean) pValue ? 1 : 0;
        } else if (pValue instanceof String) {
            // Non-numeric strings throw NumberFormatException. Inside setJobRequestParameter and
            // setJobStructParameter this becomes a PSdZCommunicationException.
            return Integer.parseInt((String) pValue);
        } else {
            // Any other type fails the cast. A null value passes the cast and fails only when the
            // caller unboxes it.
            return (Integer) pValue;
        }
    }

    /**
     * Unlike asInteger, strings are not parsed here and fail the cast to Long.
     */
    private static Long asLong(Object pValue) {
        if (pValue instanceof Boolean) {
            return (Boolean) pValue ? 1L : 0L;
        } else if (pValue instanceof Integer) {
            return ((Integer) pValue).longValue();
        } else {
            return (Long) pValue;
        }
    }

    /**
     * Parses a {@link ECUIdentifier} from the MCDResponseParameters with the defaults
     * variant and address keys. Note: The base variant is trimmed.
     *
     * @param pMcdResponseParams the {@link MCDResponseParameters}.
     * @return The {@link ECUIdentifier} instance.
     * @throws MCDException
     */
    public static ECUIdentifier parseEcuIdentifier(MCDResponseParameters pMcdResponseParams) throws MCDException {
        return parseEcuIdentifier(pMcdResponseParams, "BV", "DIAG_ADDRESS");
    }

    /**
     * Parses a {@link ECUIdentifier} from the MCDResponseParameters.
     *
     * @param pMcdResponseParams the {@link MCDResponseParameters}.
     * @param pBaseVariantName   The name under which the base variant can be found.
     * @param pDiagAddressName   the name under which the diagnostics address can be found.
     * @return The {@link ECUIdentifier} instance.
     * @throws MCDException
     */
    public static ECUIdentifier parseEcuIdentifier(MCDResponseParameters pMcdResponseParams, String pBaseVariantName,
            String pDiagAddressName) throws MCDException {
        DiagAddress diagAddress;
        MCDResponseParameter mcdDiagAddressParam = pMcdResponseParams.getItemByName(pDiagAddressName);
        String diagAddressAsString = getParameterAsString(mcdDiagAddressParam);
        // After trimming, a blank or whitespace-only address gives INVALID_ADDRESS instead of a
        // parse error.
        if (diagAddressAsString != null && !diagAddressAsString.isEmpty()) {
            // The address is parsed as a decimal integer; e.g. "18" becomes 18. A hex text such as
            // "0x12" throws NumberFormatException.
            int diagAddressAsInt = Integer.parseInt(diagAddressAsString);
            diagAddress = new DiagAddress(diagAddressAsInt);
        } else {
            diagAddress = DiagAddress.INVALID_ADDRESS;
        }
        MCDResponseParameter mcdBaseVariantParam = pMcdResponseParams.getItemByName(pBaseVariantName);
        String baseVariant = getParameterAsString(mcdBaseVariantParam);

        return new ECUIdentifier(diagAddress, baseVariant);
    }

    /**
     * Returns the string value of a parameter after it is trimmed.
     *
     * @param pParameter the parameter to get the value from.
     * @return The trimmed value of the string.
     * @throws MCDException
     */
    public static String getParameterAsString(MCDResponseParameter pParameter) throws MCDException {
        // Leading and trailing whitespace is removed, so "  ABC " yields "ABC".
        String result = pParameter.getValue().getValueAsString();
        return result.trim();
    }

    /**
     * Parameter is filled with the parameters DIAG_ADDRESS and BV
     *
     * @param pToBeFilled Containing the parameters for a service.
     * @param pReadFrom   ECU which has the parameters
     * @throws MCDException
     */
    public static void setEcuIdentifier(MCDRequestParameters pToBeFilled, ECUIdentifier pReadFrom) throws MCDException {
        MCDValue diagAddressValue = pToBeFilled.getItemByName("DIAG_ADDRESS").createValue();
        // The offset is written in the form given by getOffsetAsString. setJobParamEcuId writes it
        // as decimal digits, and fillDiagAddressAndBaseVariant writes it as hex.
        diagAddressValue.setUnicode2string(pReadFrom.getDiagAddress().getOffsetAsString());
        MCDValue baseVariantValue = pToBeFilled.getItemByName("BV").createValue();
        baseVariantValue.setUnicode2string(pReadFrom.getBaseVariant());
    }

    /**
     * Returns the value of a parameter.
     *
     * @param pRespParam Parameter which contains the value.
     * @param pContext   The execution context used for errors.
     * @return The value of the parameter.
     * @throws MCDException
     * @throws PSdZCommunicationException
     */
    public static Object getJobResponseParamValue(MCDResponseParameter pRespParam, ExecutionContext pContext)
            throws MCDException, PSdZCommunicationException {
        // Unlike getResponseParameterValue, structures and fields are rejected here. The error
        // carries pContext.
        Object value;
        String shortName = pRespParam.getShortName();
        MCDValue respParamValue = pRespParam.getValue();
        int mcdDataType = respParamValue.getDataType();
        // Each supported code is read with its matching getter: 1 ASCII string, 3 byte field, 4
        // float32, 5 float64, 7 int32, 11 uint32, 14 Unicode string.
        switch (mcdDataType) {
            case 1:
                value = respParamValue.getAsciistring();
                break;
            case 3:
                value = respParamValue.getBytefield();
                break;
            case 4:
                value = respParamValue.getFloat32();
                break;
            case 5:
                value = respParamValue.getFloat64();
                break;
            case 7:
                value = respParamValue.getInt32();
                break;
            case 11:
                value = respParamValue.getUint32();
                break;
            case 14:
                value = respParamValue.getUnicode2string();
                break;
            default:
                throw new PSdZCommunicationException(
                        PSdZErrorCodes.GET_PARAM_VALUE_FAILED_PARAMETER__CANNOT_BE_ASSIGNED, pContext,
                        new Object[] { shortName });
        }
        return value;
    }

    /**
     * Returns the value of a field as an array of object.
     *
     * @see #getResponseParameterValue(MCDResponseParameter)
     *
     * @param paramField parameter containing the field
     * @return Array with field members
     * @throws MCDException
     * @throws PSdZCommunicationException
     */
    public static Object[] getResponseParameterFieldValues(MCDResponseParameters paramField) throws MCDException {
        // Only the first child of each element is read. An element without children cannot be
        // converted.
        int count = (int) paramField.getCount();
        Object[] objectField = new Object[count];
        for (int i = 0; i < count; i++) {
            objectField[i] = getResponseParameterValue(paramField.getItemByIndex(i).getParameters().getItemByIndex(0));
        }
        return objectField;
    }

    /**
     * Returns a Map of complex field values, with names "fieldName_index" for each
     * field element; in case of one field only a single Map with "name" & value is
     * returned. All values or field members are considered as ResponseParameters.
     *
     * @param fieldName  of the field or structure
     * @param paramField parameter containing the field
     * @return Map with field members
     * @throws MCDException
     */
    public static Map<String, Object> getResponseParameterMapForComplexFieldValues(String fieldName,
            MCDResponseParameters paramField) throws MCDException {

        Map<String, Object> result = new HashMap<String, Object>();
        Object value;

        long countOutputFields = paramField.getCount();

        for (int i = 0; i < countOutputFields; i++) {
            Map<String, Object> outputParameters = new HashMap<String, Object>();
            MCDResponseParameter element = paramField.getItemByIndex(i);

            long countResponseParameter = element.getParameters().getCount();
            if (countResponseParameter > 0) {
                for (int j = 0; j < countResponseParameter; j++) {
                    MCDResponseParameter respParam = element.getParameters().getItemByIndex(j);
                    // This may recurse when a child is itself a structure or field (codes 15 or
                    // 17). Nested results are therefore maps of maps.
                    value = getResponseParameterValue(respParam);
                    outputParameters.put(respParam.getShortName(), value);
                }

                // A single element is returned directly instead of being nested.
                if (countOutputFields == 1) {
                    // Only a field with exactly one element is flattened to its inner name/value
                    // map. With two or more elements, each inner map is stored under
                    // "<fieldName>_<index>", e.g. "CP_0" and "CP_1". Callers must handle both
                    // shapes.
                    return outputParameters;
                }
                result.put(fieldName + "_" + i, outputParameters);
            } else {
                // An element without children is stored under its own short name in the outer map.
                // A later element with the same short name overwrites an earlier one.
                value = getResponseParameterValue(element);
                result.put(element.getShortName(), value);
            }
        }
        return result;
    }

    public static Map<String, Object> getResponseParameterMap(MCDResponse pResponse) throws MCDException {
        // Values are keyed by short name in a HashMap. Duplicate names keep the last value, and
        // iteration order is not the response order.
        Map<String, Object> outputParameters = new HashMap<String, Object>();

        final MCDResponseParameters respParams = pResponse.getResponseParameters();
        Object value;
        for (int i = 0; i < respParams.getCount(); i++) {
            MCDResponseParameter respParam = respParams.getItemByIndex(i);
            value = getResponseParameterValue(respParam);
            outputParameters.put(respParam.getShortName(), value);
        }

        return outputParameters;
    }

    /**
     * Returns the value of a parameter.
     *
     * @param pRespParam Parameter which contains the value.
     * @return The value of the parameter.
     * @throws MCDException
     * @throws PSdZCommunicationException
     */
    public static Object getResponseParameterValue(MCDResponseParameter pRespParam) throws MCDException {
        Object value;
        String shortName = pRespParam.getShortName();
        MCDValue respParamValue = pRespParam.getValue();
        int mcdDataType = respParamValue.getDataType();
        switch (mcdDataType) {
            case 1:
                value = respParamValue.getAsciistring();
                break;
            case 3:
                value = respParamValue.getBytefield();
                break;
            case 4:
                value = respParamValue.getFloat32();
                break;
            case 5:
                value = respParamValue.getFloat64();
                break;
            case 7:
                value = respParamValue.getInt32();
                break;
            case 11:
                value = respParamValue.getUint32();
                break;
            case 14:
                value = respParamValue.getUnicode2string();
                break;
            // Codes 15 and 17 are both returned as maps built from the child parameters.
            case 15:
                value = getResponseParameterMapForComplexFieldValues(pRespParam.getShortName(),
                        pRespParam.getParameters());
                break;
            case 17:
                value = getResponseParameterMapForComplexFieldValues(pRespParam.getShortName(),
                        pRespParam.getParameters());
                break;
            // Unsupported codes are logged at warn level before the exception is raised, so each
            // failure appears in the log as well.
            default:
                String message = "getParamValue failed: Parameter " + shortName + " cannot be assigned";
                S_LOGGER.warn(message);
                throw new PSdZCommunicationException(PSdZErrorCodes.GET_PARAM_VALUE_FAILED_PARAMETER__CANNOT_BE_ASSIGNED,
                        new Object[] { shortName });
        }

        return value;
    }

    /**
     * Returns the boolean value of a parameter.
     *
     * @param pRespParam Parameter which contains the value.
     * @return The boolean value of the parameter.
     * @throws MCDException
     */
    public static boolean getResponseParameterValueAsBoolean(MCDResponseParameter pRespParam) throws MCDException {
        Object value = getResponseParameterValue(pRespParam);
        // Only Integer and Long results count. Any nonzero value is true, and floats, strings and
        // byte fields are rejected.
        if (value instanceof Integer) {
            return (Integer) value != 0;
        }
        if (value instanceof Long) {
            return (Long) value != 0;
        }
        throw new PSdZCommunicationException(PSdZErrorCodes.GET_PARAM_VALUE_FAILED_PARAMETER__CANNOT_BE_ASSIGNED,
                new Object[] { pRespParam.getShortName() });
    }

    /**
     * Returns the int value of a parameter.
     *
     * @param pResponseParameter Parameter which contains the value.
     * @return The int value of the parameter.
     * @throws MCDException
     */
    public static int getResponseParameterValueAsInt(MCDResponseParameter pResponseParameter) throws MCDException {
        Object value = getResponseParameterValue(pResponseParameter);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Long) {
            // Long values are narrowed with intValue, so anything above Integer.MAX_VALUE wraps
            // around; e.g. 4294967295 becomes -1.
            return ((Long) value).intValue();
        }
        throw new PSdZCommunicationException(PSdZErrorCodes.GET_PARAM_VALUE_FAILED_PARAMETER__CANNOT_BE_ASSIGNED,
                new Object[] { pResponseParameter.getShortName() });
    }

    /**
     * Set communication(session layer) parameters to the request
     *
     * @param pRequestParameters                            Multiple request to be
     *                                                      filled
     * @param pComParamsMap                                 The communication parameter
     *                                                      map between connection
     *                                                      manager and ODX
     * @param pAddLengthOfGivenToMapCommunicationParameters Whether space for the
     *                                                      given communication
     *                                                      parameters is added to
     *                                                      the list.
     *
     * @throws MCDException
     * @see #setTcpIpParameters(MCDRequestParameters, String, String)
     */
    public static void setCommunicationParamaters(MCDRequestParameters pRequestParameters,
            Map<String, String> pComParamsMap, boolean pAddLengthOfGivenToMapCommunicationParameters)
            throws MCDException {
        DataConversionHelper.ComParamList comParamsList = new DataConversionHelper.ComParamList(pComParamsMap);
        final int comParamsLength = comParamsList.size();
        MCDRequestParameter comparams = pRequestParameters.getItemByName("CP");
        // When false, the CP list must already hold at least one entry per map pair. The loop
        // below fills entries by index and adds none.
        if (pAddLengthOfGivenToMapCommunicationParameters) {
            comparams.addParameters(comParamsLength);
        }
        MCDRequestParameters listItems = comparams.getParameters();
        // Keys and values are taken from the same index of ComParamList, so each CPK/CPV pair in a
        // slot belongs to one map entry.
        for (int i = 0; i < comParamsLength; i++) {
            MCDRequestParameter comParam = listItems.getItemByIndex(i);
            MCDRequestParameter comParamKey = comParam.getParameters().getItemByName("CPK");
            MCDValue comParamKeyValue = comParamKey.createValue();
            comParamKeyValue.setUnicode2string(comParamsList.getKey(i));
            MCDRequestParameter comParamValue = comParam.getParameters().getItemByName("CPV");
            MCDValue comParamValueValue = comParamValue.createValue();
            comParamValueValue.setUnicode2string(comParamsList.getValue(i));
        }
    }

    /**
     * Set communication(session layer) parameters to the request
     *
     * @param pRequestParameters      Multiple request to be filled
     * @param pComParamsMap           The communication parameter map between
     *                                connection manager and ODX
     * @param pAddAdditionalParameter Number of parameters to be added to the list
     * @throws MCDException
     * @see #setTcpIpParameters(MCDRequestParameters, String, String)
     */
    public static void setCommunicationParamaters(MCDRequestParameters pRequestParameters,
            Map<String, String> pComParamsMap, int pAddAdditionalParameter) throws MCDException {
        DataConversionHelper.ComParamList comParamsList = new DataConversionHelper.ComParamList(pComParamsMap);
        final int comParamsLength = comParamsList.size();
        MCDRequestParameter comparams = pRequestParameters.getItemByName("CP");
        // The number of slots added does not depend on the map size. The CP list must already hold
        // at least comParamsLength entries after this addition, or the indexed lookup below fails.
        if (pAddAdditionalParameter > 0) {
            comparams.addParameters(pAddAdditionalParameter);
        }
        MCDRequestParameters listItems = comparams.getParameters();
        for (int i = 0; i < comParamsLength; i++) {
            MCDRequestParameter comParam = listItems.getItemByIndex(i);
            MCDRequestParameter comParamKey = comParam.getParameters().getItemByName("CPK");
            MCDValue comParamKeyValue = comParamKey.createValue();
            comParamKeyValue.setUnicode2string(comParamsList.getKey(i));
            MCDRequestParameter comParamValue = comParam.getParameters().getItemByName("CPV");
            MCDValue comParamValueValue = comParamValue.createValue();
            comParamValueValue.setUnicode2string(comParamsList.getValue(i));
        }
    }

    /**
     * Set socket address parameters to the request
     *
     * @param pRequestParameters MCD request adapter
     * @param pAddress           the socket address to be set
     * @param pPortNumber        the port number to be set
     * @throws MCDException
     */
    public static void setTcpIpParameters(@Nonnull MCDRequestParameters pRequestParameters, @Nonnull String pAddress,
            @Nonnull String pPortNumber) throws MCDException {
        // Null arguments are rejected before any value is created on the request.
        Precondition.notNull(pRequestParameters, "pRequestParameters");//$NON-NLS-1$
        Precondition.notNull(pAddress, "pAddress"); //$NON-NLS-1$
        Precondition.notNull(pPortNumber, "pPortNumber"); //$NON-NLS-1$

        MCDValue tcpIpAddress = pRequestParameters.getItemByName("TCPIP_Address").createValue(); //$NON-NLS-1$
        tcpIpAddress.setUnicode2string(pAddress);
        MCDValue tcpIpPort = pRequestParameters.getItemByName("TCPIP_Port").createValue(); //$NON-NLS-1$
        tcpIpPort.setUnicode2string(pPortNumber);
    }

    public static void setJobParamDefaultComParams(MCDRequestParameters pRequest, ConnectionInternal pConnection)
            throws MCDException {
        // Always adds one CP slot per entry of the master gateway link's parameters before filling
        // them.
        setCommunicationParamaters(pRequest, pConnection.getAccessLinkToMasterGateway().getComParams(), true);
    }

    private static void setJobParamEcuId(MCDRequestParameter pRequestParameter, ECUIdentifier pEcuId)
            throws MCDException {
        MCDRequestParameters ecuIdField = pRequestParameter.getParameters();
        MCDRequestParameter diagAddressParam = ecuIdField.getItemByName("DIAG_ADDRESS");
        MCDValue diagAddressValue = diagAddressParam.createValue();
        // Written as decimal digits, e.g. offset 18 becomes "18".
        Integer offsetAsInt = pEcuId.getDiagAddress().getOffsetAsInt();
        diagAddressValue.setUnicode2string(offsetAsInt.toString());
        MCDRequestParameter baseVariantParam = ecuIdField.getItemByName("BV");
        MCDValue baseVariantValue = baseVariantParam.createValue();
        baseVariantValue.setUnicode2string(pEcuId.getBaseVariant());
    }

    public static void setJobParamEcuIdList(MCDRequestParameters pRequest, String pKey, List<ECUIdentifier> pEcuIdList)
            throws MCDException {
        MCDRequestParameter ecuIdsRoot = pRequest.getItemByName(pKey);
        final int ecuIdsLength = pEcuIdList.size();
        // One slot is added per identifier. An empty list adds none and leaves the field empty.
        ecuIdsRoot.addParameters(ecuIdsLength);
        MCDRequestParameters ecuIds = ecuIdsRoot.getParameters();
        // Slots are filled in list order, so request position i matches pEcuIdList.get(i).
        for (int i = 0; i < ecuIdsLength; i++) {
            ECUIdentifier ecuId = pEcuIdList.get(i);
            MCDRequestParameter ecuIdRoot = ecuIds.getItemByIndex(i);
            setJobParamEcuId(ecuIdRoot, ecuId);
        }
    }

    /**
     * A single parameter is filled with a value.
     *
     * @param pToFill    Parameters of the service to be filled
     * @param pShortName Name of the parameter
     * @param pValue     Value of the parameter
     * @throws MCDException
     * @throws PSdZCommunicationException
     */
    public static void setJobRequestParameter(MCDRequestParameters pToFill, String pShortName, Object pValue)
            throws MCDException, PSdZCommunicationException {
        // A null value leaves the parameter unset without error. This lets optional map entries be
        // passed through unchanged.
        if (pValue == null) {
            return;
        }
        MCDRequestParameter reqParam = pToFill.getItemByName(pShortName);
        MCDValue reqParamValue = reqParam.createValue();
        // The switch follows the parameter's declared type, not the Java type of pValue. Every
        // exception below, including casts and MCDException, is wrapped together with the value's
        // class.
        int mcdDataType = reqParam.getType();
        try {
            // Data types without a dedicated case are set from their string representation.
            switch (mcdDataType) {
                case 3:
                    reqParamValue.setBytefield((byte[]) pValue);
                    break;
                case 7:
                    reqParamValue.setInt32(asInteger(pValue));
                    break;
                case 11:
                    reqParamValue.setUint32(asLong(pValue));
                    break;
                // Expects an Object[]. One slot is added per element, and each slot is filled
                // through setJobStructParameter in array order.
                case 22:
                    Object[] valueArray = (Object[]) pValue;
                    int fieldLen = valueArray.length;
                    reqParam.addParameters(fieldLen);
                    MCDRequestParameters fieldParams = reqParam.getParameters();
                    for (int i = 0; i < fieldLen; i++) {
                        final MCDRequestParameter fieldParam = fieldParams.getItemByIndex(i);
                        setJobStructParameter(fieldParam, valueArray[i]);
                    }
                    break;
                default:
                    // Types without their own case take pValue.toString(). Its format must
                    // therefore match what the MCD value accepts for that type.
                    reqParamValue.setValueAsString(pValue.toString());
                    break;
            }
        } catch (Exception e) {
            throw new PSdZCommunicationException(
                    PSdZErrorCodes.SET_JOB_REQUEST_PARAMETER_FAILED_PARAMETER__HAS_INVALID_DATA_TYPE__, e, new Object[] {
                            pShortName, pValue.getClass() });
        }
    }

    /**
     * The parameters of a service are filled with values.
     *
     * @param pToFill         Parameters of the service to be filled
     * @param pInputParameter request parameters
     *
     * @throws MCDException
     * @throws PSdZCommunicationException
     */
    public static void setJobRequestParameters(MCDRequestParameters pToFill, Map<String, ?> pInputParameter)
            throws MCDException, PSdZCommunicationException {
        // Entries are applied in the map's iteration order; null values are skipped.
        for (Map.Entry<String, ?> parameter : pInputParameter.entrySet()) {
            setJobRequestParameter(pToFill, parameter.getKey(), parameter.getValue());
        }
    }

    /**
     * Writes pValue into the first child of structParam only; any further children stay unset. The
     * switch follows the declared type of that child, so pValue must already have the matching
     * Java type, e.g. Float for code 4 and Double for code 5. No conversion is done between them.
     */
    public static void setJobStructParameter(MCDRequestParameter structParam, Object pValue)
            throws MCDException, PSdZCommunicationException {
        MCDRequestParameter structElementParam = structParam.getParameters().getItemByIndex(0);
        MCDValue structParamValue = structElementParam.createValue();
        int mcdDataType = structElementParam.getType();
        try {
            switch (mcdDataType) {
                case 1:
                    structParamValue.setAsciistring((String) pValue);
                    break;
                case 3:
                    structParamValue.setBytefield((byte[]) pValue);
                    break;
                case 4:
                    structParamValue.setFloat32((Float) pValue);
                    break;
                case 5:
                    structParamValue.setFloat64((Double) pValue);
                    break;
                case 7:
                    structParamValue.setInt32(asInteger(pValue));
                    break;
                case 11:
                    structParamValue.setUint32(asLong(pValue));
                    break;
                case 14:
                    structParamValue.setUnicode2string((String) pValue);
                    break;
                default:
                    String message = "setJobStructParameter failed: Parameter " + structElementParam.getShortName()
                            + " cannot be assigned";
                    S_LOGGER.warn(message);
                    // This exception is raised inside the try and caught by the handler below.
                    // Callers see it only as the cause of the invalid-data-type error.
                    throw new PSdZCommunicationException(
                            PSdZErrorCodes.SET_JOB_STRUCT_PARAMETER_FAILED_PARAMETER__CANNOT_BE_ASSIGNED,
                            new Object[] { structElementParam.getShortName() });
            }
        } catch (Exception e) {
            String message = "setJobStructParameter failed: Parameter " + structElementParam.getShortName()
                    + " has invalid data type " + pValue.getClass();
            S_LOGGER.warn(message, e);
            throw new PSdZCommunicationException(
                    PSdZErrorCodes.SET_JOB_STRUCT_PARAMETER_FAILED_PARAMETER__HAS_INVALID_DATA_TYPE__, e,
                    new Object[] { structElementParam.getShortName(), pValue.getClass() });
        }
    }

    public static void setOptionalJobRequestParameter(MCDRequestParameters pToFill, String pShortName, Object pValue)
            throws MCDException, PSdZCommunicationException {
        // Names not defined in pToFill are skipped without error.
        if (pToFill.containsShortName(pShortName)) {
            setJobRequestParameter(pToFill, pShortName, pValue);
        }
    }

    /**
     * Converts MCD response parameters containing logical link and bus names
     * into a List of {@code TPLink}s.
     *
     * @param pMCDResponseParameters The MCD response parameters
     * @return A list of {@code TPLink}s
     * @throws MCDException
     */
    public static List<TPLink> convertResponseToTPLinkList(@Nonnull MCDResponseParameters pMCDResponseParameters)
            throws MCDException {
        Precondition.notNull(pMCDResponseParameters, "pMCDResponseParameters"); //$NON-NLS-1$

        List<TPLink> links = new ArrayList<>();

        long numOfIPEnabledECUs = pMCDResponseParameters.getCount();

        // Each item is a structure holding LL_NAME and BUSNAME. The list keeps response order, and
        // an empty response gives an empty list.
        for (long currECUIndex = 0; currECUIndex < numOfIPEnabledECUs; currECUIndex++) {
            MCDResponseParameters linkStruct = pMCDResponseParameters.getItemByIndex(currECUIndex).getParameters();

            String logicalLinkName = ParameterConversions.asString()
                    .parseResponseParameter(linkStruct.getItemByName("LL_NAME")); //$NON-NLS-1$
            String busName = ParameterConversions.asString()
                    .parseResponseParameter(linkStruct.getItemByName("BUSNAME")); //$NON-NLS-1$
            TPLink tpLink = new TPLink(logicalLinkName, busName);

            links.add(tpLink);
        }
        return links;
    }

    /**
     * Collects the base variant and diag address (as hex) of an ECU and fills
     * these in a request.
     *
     * @param pToBeFilled Containing the parameters for a service.
     * @param pReadFrom   ECU which has the parameters
     * @throws MCDException
     */
    public static void fillDiagAddressAndBaseVariant(@Nonnull MCDRequestParameters pToBeFilled,
            @Nonnull ECUIdentifier pReadFrom) throws MCDException {
        Precondition.notNull(pToBeFilled, "pToBeFilled"); //$NON-NLS-1$
        Precondition.notNull(pReadFrom, "pReadFrom"); //$NON-NLS-1$

        MCDValue baseVariantValue = pToBeFilled.getItemByName("BV").createValue(); //$NON-NLS-1$
        baseVariantValue.setUnicode2string(pReadFrom.getBaseVariant());
        MCDValue diagAddressValue = pToBeFilled.getItemByName("DIAG_ADDRESS").createValue(); //$NON-NLS-1$
        // Written in the hex form from getOffsetAsHex, which differs from the decimal form used by
        // setJobParamEcuId.
        diagAddressValue.setUnicode2string(pReadFrom.getDiagAddress().getOffsetAsHex());
    }

    private static final String GW_TCPIP_ADDRESS = "GW_TCPIP_Address";

    public static void handleCommunicationParameters(Map<String, String> pCommunicationParameters, MCDRequestParameters pRequestParameters, boolean pIsIPRecoveryAvailable, boolean pShouldPreventSetupLogicalLinkUDS) throws MCDException {
        String ipAddress = pCommunicationParameters.get("TCPIP_Address");
        String ipPort = pCommunicationParameters.get("TCPIP_Port");
        // The count ends up between 0 and 3. Example: IP recovery available with a gateway address
        // and the UDS flag set gives 2 + 1 = 3.
        int additionalCommunicationParameter = 0;
        // If either TCP/IP entry is missing, nothing is written to the request, not even the other
        // communication parameters.
        if (ipAddress != null && ipPort != null) {
            if (pIsIPRecoveryAvailable) {
                String gwIpAddress = pCommunicationParameters.get(GW_TCPIP_ADDRESS);
                if (gwIpAddress != null) {
                    S_LOGGER.debug("gwIpAddress is NOT null. Set additionalCommunicationParameter to 2.");
                    additionalCommunicationParameter = 2;
                } else {
                    S_LOGGER.debug("gwIpAddress IS null. The value remains at the default value 0.");
                }
            } else {
                S_LOGGER.debug("IPRecovery is NOT available. The value remains at the default value 0.");
            }

            if(pShouldPreventSetupLogicalLinkUDS) {
                S_LOGGER.debug("ShouldPreventSetupLogicalLinkUDS is TRUE. Add 1 to additionalCommunicationParameter.");
                additionalCommunicationParameter += 1;
            } else {
                S_LOGGER.debug("ShouldPreventSetupLogicalLinkUDS is FALSE. Don't change additionalCommunicationParameter.");
            }

            S_LOGGER.debug("additionalCommunicationParameter [" + additionalCommunicationParameter + "]");

            // The whole map is written, including the TCP/IP entries themselves, plus the extra CP
            // slots computed above.
            ParameterUtil.setCommunicationParamaters(pRequestParameters, pCommunicationParameters, additionalCommunicationParameter);
        }
    }
}
