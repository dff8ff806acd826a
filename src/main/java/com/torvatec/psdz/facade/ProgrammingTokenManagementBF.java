/*
 * Handles the offline programming-token flow by checking the arguments for null, converting public
 * transfer objects to internal models, passing the work to the injected SignTokenOfflineBCI, and
 * converting the internal tokens it returns back into ProgrammingTokenCto objects. The request
 * methods take a request file and unwrap the public Connection into its internal form before
 * delegating. The fetch method needs no connection: it takes the unsigned tokens from a request
 * call, together with a response file. The only state is the delegate, which every method uses.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ProgrammingTokenManagement;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapper;
import com.torvatec.psdz.facade.mapper.ProgrammingTokenMapper;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;
import com.torvatec.psdz.programming.token.management.spec.SignTokenOfflineBCI;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Please see {@link ProgrammingTokenManagement} for details.
 */
public class ProgrammingTokenManagementBF
    implements
    ProgrammingTokenManagement
{

	/**
	 * Set only in the constructor and never reassigned; the constructor does not check it, so a
	 * null delegate goes unnoticed until the first method call.
	 */
	private SignTokenOfflineBCI mSignTokenOfflineBCI;
	
    public ProgrammingTokenManagementBF( SignTokenOfflineBCI pSignTokenOfflineBCI )
    {
        this.mSignTokenOfflineBCI = pSignTokenOfflineBCI;
    }
    
    @Override
    public ProgrammingTokenCto requestProgrammingTokenOffline( Connection pConnection, VIN pVIN, ECUIdentifierCto pECUIdentifier,
        List<SGBMID> pActiveSGBMIDs, List<SGBMID> pNewSGBMIDs, File pRequestFile )
    {
        // Every argument is checked before any unwrapping or mapping, so no work starts with a
        // missing input.
        Precondition.notNull( pConnection, "pConnection" );
        Precondition.notNull( pVIN, "pVIN" );
        Precondition.notNull( pECUIdentifier, "pECUIdentifier" );
        Precondition.notNull( pActiveSGBMIDs, "pActiveSGBMIDs" );
        Precondition.notNull( pNewSGBMIDs, "pNewSGBMIDs" );
        Precondition.notNull( pRequestFile, "pRequestFile" );
        // The delegate works on the internal connection type, so the public handle is unwrapped
        // first.
        ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal( pConnection );
        // Only the ECU identifier needs mapping; the VIN, SGBMID lists and file are passed through
        // as given.
        ProgrammingToken tokenToSign = this.mSignTokenOfflineBCI.requestProgrammingTokenOffline( connectionInternal, pVIN,
            EcuIdentifierMapper.INSTANCE.mapToInternal( pECUIdentifier ), pActiveSGBMIDs, pNewSGBMIDs, pRequestFile );
        return ProgrammingTokenMapper.INSTANCE.mapToCto( tokenToSign );
    }

    /**
     * Older overload without a VIN; apart from that it follows the same path as the VIN overload
     * below.
     */
    @Override
    @Deprecated
    public List<ProgrammingTokenCto> requestProgrammingTokensOffline( Connection pConnection, TAL pTal, SVT pSvtIst, SVT pSvtSoll,
        File pRequestFile )
    {
        Precondition.notNull( pConnection, "pConnection" );
        Precondition.notNull( pTal, "pTal" );
        Precondition.notNull( pSvtIst, "pSvtIst" );
        Precondition.notNull( pSvtSoll, "pSvtSoll" );
        Precondition.notNull( pRequestFile, "pRequestFile" );
        ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal( pConnection );
        List<ProgrammingToken> tokenToSign = this.mSignTokenOfflineBCI.requestProgrammingTokensOffline( connectionInternal, pTal, pSvtIst, pSvtSoll,
            pRequestFile );
        // Maps each internal token to a transfer object, one for one, in the delegate's order; an
        // empty result gives an empty list.
        return tokenToSign.stream().map(e -> ProgrammingTokenMapper.INSTANCE.mapToCto(e)).collect(Collectors.toList());
    }
    

    /**
     * Preferred overload: it checks the VIN as well and passes it to the delegate along with the
     * TAL and both SVTs.
     */
    @Override
    public List<ProgrammingTokenCto> requestProgrammingTokensOffline( Connection pConnection, VIN pVin, TAL pTal, SVT pSvtIst, SVT pSvtSoll,
        File pRequestFile )
    {
        Precondition.notNull( pConnection, "pConnection" );
        Precondition.notNull( pVin, "pVin" );
        Precondition.notNull( pTal, "pTal" );
        Precondition.notNull( pSvtIst, "pSvtIst" );
        Precondition.notNull( pSvtSoll, "pSvtSoll" );
        Precondition.notNull( pRequestFile, "pRequestFile" );
        ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal( pConnection );
        List<ProgrammingToken> tokenToSign = this.mSignTokenOfflineBCI.requestProgrammingTokensOffline( connectionInternal, pVin, pTal, pSvtIst,
            pSvtSoll, pRequestFile );
        return tokenToSign.stream().map(e -> ProgrammingTokenMapper.INSTANCE.mapToCto(e)).collect(Collectors.toList());
    }

    @Override
    public List<ProgrammingTokenCto> fetchSignedProgrammingTokensOffline( List<ProgrammingTokenCto> pUnsingedProgrammingTokens, File pResponseFile )
    {
        Precondition.notNull( pUnsingedProgrammingTokens, "pUnsingedProgrammingTokens" );
        Precondition.notNull( pResponseFile, "pResponseFile" );
        // The incoming transfer objects are mapped back to internal tokens in order, so a list of
        // three unsigned tokens reaches the delegate as three internal tokens in the same order.
        List<ProgrammingToken> unsignedToken = pUnsingedProgrammingTokens.stream().map( e-> ProgrammingTokenMapper.INSTANCE.mapToInternal(e)).collect(Collectors.toList());
        List<ProgrammingToken> signedToken = this.mSignTokenOfflineBCI.fetchSignedProgrammingTokensOffline(unsignedToken, pResponseFile );
        // The signed tokens come back from the delegate in internal form and are converted to
        // transfer objects in the delegate's order.
        return  signedToken.stream().map(e-> ProgrammingTokenMapper.INSTANCE.mapToCto(e)).collect(Collectors.toList());
    }
    
}
