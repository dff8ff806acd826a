/*
 * Edits an in-memory JAXB model of an ODX flash description (root element "ODX") for one ECU.
 * Adding a software entry builds a linked chain: an external flash data record, a datablock whose
 * FLASHDATAREF points to it, a session whose DATABLOCKREFS point to the datablock, and a session
 * description on the first ECU memory connector that names the session by the same short name.
 * Deleting an entry walks that chain back and removes each link. Almost every method works on the
 * first ECUMEM and the first ECUMEMCONNECTOR, and the ECUMEMS and connectors are created lazily. A
 * model with a FLASH element must be set first, for example by createNewOdxModel, because every
 * method that edits the model reads FLASH. Other public methods set ECU names and layer
 * references, list data file names, and replace every ID while rewriting the references to it.
 */
package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.odx.DATABLOCK;
import com.torvatec.esys.domain.jaxb.odx.DATABLOCKREFS;
import com.torvatec.esys.domain.jaxb.odx.DATABLOCKS;
import com.torvatec.esys.domain.jaxb.odx.DATAFILE;
import com.torvatec.esys.domain.jaxb.odx.DATAFORMAT;
import com.torvatec.esys.domain.jaxb.odx.DATAFORMATSELECTION;
import com.torvatec.esys.domain.jaxb.odx.DIRECTION;
import com.torvatec.esys.domain.jaxb.odx.DOCTYPE;
import com.torvatec.esys.domain.jaxb.odx.ECUMEM;
import com.torvatec.esys.domain.jaxb.odx.ECUMEMCONNECTOR;
import com.torvatec.esys.domain.jaxb.odx.ECUMEMCONNECTORS;
import com.torvatec.esys.domain.jaxb.odx.ECUMEMS;
import com.torvatec.esys.domain.jaxb.odx.EXTERNFLASHDATA;
import com.torvatec.esys.domain.jaxb.odx.FLASH;
import com.torvatec.esys.domain.jaxb.odx.FLASHDATA;
import com.torvatec.esys.domain.jaxb.odx.FLASHDATAS;
import com.torvatec.esys.domain.jaxb.odx.LAYERREFS;
import com.torvatec.esys.domain.jaxb.odx.MEM;
import com.torvatec.esys.domain.jaxb.odx.ODXLINK;
import com.torvatec.esys.domain.jaxb.odx.ODXType;
import com.torvatec.esys.domain.jaxb.odx.ObjectFactory;
import com.torvatec.esys.domain.jaxb.odx.SD;
import com.torvatec.esys.domain.jaxb.odx.SDGCAPTION;
import com.torvatec.esys.domain.jaxb.odx.SDGS;
import com.torvatec.esys.domain.jaxb.odx.SDGType;
import com.torvatec.esys.domain.jaxb.odx.SEGMENT;
import com.torvatec.esys.domain.jaxb.odx.SEGMENTS;
import com.torvatec.esys.domain.jaxb.odx.SESSION;
import com.torvatec.esys.domain.jaxb.odx.SESSIONDESC;
import com.torvatec.esys.domain.jaxb.odx.SESSIONS;
import com.torvatec.esys.domain.jaxb.odx.SNREF;
import com.torvatec.esys.domain.jaxb.odx.SOURCEENDADDRESS;
import com.torvatec.esys.domain.jaxb.odx.TEXT;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

/**
 * This class is responsible for the manipulation of flash description file/odx
 * file
 */
public class PDXFileEditorFlash extends AbstractLogicJaxb2 {

	/**
	 * The one JAXB factory used to create every new ODX element in this editor.
	 */
	private final ObjectFactory objFactory = new ObjectFactory();

	/**
	 * MEM of the first ECUMEM, assigned by deleteSWEEntry and read by deleteDatablockEntry and
	 * deleteSession, so those helpers work only after that assignment.
	 */
	private MEM member = null;

	private static Logger logger = Logger.getLogger(PDXFileEditorFlash.class);

	public PDXFileEditorFlash() {
		// Binds the model class ODXType and names the root element "ODX" for the base class.
		super(ODXType.class, null, new QName("ODX"));
	}

	@Override
	protected String getSchemaPath() {
		// Classpath location of the ODX schema, handed to the base class.
		return "/xsd/odx/odx.xsd";
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		// Wraps the current model under the "ODX" root name so that it can be written as a JAXB
		// element.
		return new JAXBElement<ODXType>(getRootElement(), ODXType.class, (ODXType) getModel());
	}

	/**
	 * This creates a new entry in the flashdata-List, creates the datablock and
	 * fills the flashdata element, session element and the entity
	 * ecu-memconnector
	 * 
	 * @param sweDetailInfo
	 *            the object with the swe detailinformation
	 * 
	 * @throws EsysException
	 */
	@SuppressWarnings("unchecked")
	public final void addSWEEntry(final SWEDetailInfo sweDetailInfo) throws EsysException {

		// Steps run in a fixed order: flash data first, then the datablock that references its ID,
		// then the session that finds that datablock by the reference, and last the session
		// description.
		try {

			// getECUMEM also creates the ECUMEMS and connector containers when they are missing,
			// so the get(0) calls below have an element to return.
			MEM mem = getMember(getECUMEM());

			List<FLASHDATA> flashdatas = getFlashDataList(mem);

			EXTERNFLASHDATA flashdata = createFlashdataEntry(flashdatas.size(), sweDetailInfo.getProcessClass(),
					sweDetailInfo.getIdentifier(), sweDetailInfo.getODXFileExtension());
			((ECUMEM) getOdxModel().getFLASH().getECUMEMS().getECUMEM().get(0)).getMEM().getFLASHDATAS()
					.getFLASHDATA().add(flashdata);

			// The DATABLOCKS container must exist before createDatablocks appends to it and
			// createSession reads it.
			if (mem.getDATABLOCKS() == null) {
				DATABLOCKS datablocks = objFactory.createDATABLOCKS();
				((ECUMEM) getOdxModel().getFLASH().getECUMEMS().getECUMEM().get(0)).getMEM().setDATABLOCKS(datablocks);
			}

			createDatablocks(flashdata.getID(), sweDetailInfo);
			// Must follow createDatablocks, because the session collects only the datablocks whose
			// FLASHDATAREF already equals this flash data ID.
			createSession(flashdata.getID(), sweDetailInfo);
			// The session description refers to the session by the shared short name pc_ident, not
			// by its ID.
			createEcuMemConnectorSession(sweDetailInfo);

		} catch (JAXBException e) {
			throw new EsysException("Exception occured during adding SWE.", null, e);
		}

	}

	/**
	 * returns the first element in the list of ecumems. if list of ecumemtypes
	 * is empty, it starts to create
	 * 
	 * @return
	 * @throws EsysException
	 */
	private ECUMEM getECUMEM() throws EsysException {

		// nullcheck
		if (getOdxModel().getFLASH().getECUMEMS() == null) {
			createEcuMem();
		}
		ECUMEM ecumem = (ECUMEM) getOdxModel().getFLASH().getECUMEMS().getECUMEM().get(0);

		// Stelle fest ob ein Ecu-Mem-Connector vorhanden ist
		if (getOdxModel().getFLASH().getECUMEMCONNECTORS() == null) {
			createEcuMemConnectors(ecumem);
		}
		return ecumem;

	}

	private MEM getMember(ECUMEM ecumem) throws EsysException {
		return ecumem.getMEM();
	}

	private List<FLASHDATA> getFlashDataList(MEM mem) throws EsysException, JAXBException {

		// Creates the FLASHDATAS container on the first ECUMEM when missing and returns the live
		// list, so any additions change the model.
		if (mem.getFLASHDATAS() == null) {
			FLASHDATAS flashdatas = objFactory.createFLASHDATAS();
			((ECUMEM) getOdxModel().getFLASH().getECUMEMS().getECUMEM().get(0)).getMEM().setFLASHDATAS(flashdatas);

		}
		ECUMEM ecumem = getECUMEM();

		return ecumem.getMEM().getFLASHDATAS().getFLASHDATA();
	}

	/**
	 * creates a new entry in the flashdata-list
	 * 
	 * @param number
	 *            number for id
	 * @param pc
	 *            processclass
	 * @param ident
	 *            identifier
	 * @param extension
	 *            file extension
	 * @return a new element of flashdatas
	 * @throws EsysException
	 */
	private EXTERNFLASHDATA createFlashdataEntry(final int number, final String pc, final String ident, final String extension)
			throws EsysException {

		try {
			DATAFORMAT dataformat = objFactory.createDATAFORMAT();
			dataformat.setValue("");
			// The checks start from the literal, so a null extension falls through to MOTOROLA_S.
			// Only "bin" and "bsw", in any case, give BINARY.
			if ("bin".equalsIgnoreCase(extension) || "bsw".equalsIgnoreCase(extension)) {
				dataformat.setSELECTION(DATAFORMATSELECTION.BINARY);
			} else {
				dataformat.setSELECTION(DATAFORMATSELECTION.MOTOROLA_S);
			}

			// A null process class or identifier is rejected here, and the catch below wraps the
			// failure in an EsysException.
			if ((pc == null) || (ident == null)) {
				throw new Exception("C123");
			}

			DATAFILE datafile = objFactory.createDATAFILE();
			datafile.setValue("*/" + pc.toLowerCase() + "_" + ident + "." + extension + ".*");
			// Marks the file as late bound, so the DATAFILE value works as a name pattern rather
			// than a fixed file.
			datafile.setLATEBOUNDDATAFILE(true);

			EXTERNFLASHDATA flashdata = objFactory.createEXTERNFLASHDATA();
			flashdata.setDATAFILE(datafile);
			flashdata.setDATAFORMAT(dataformat);

			// ID and OID get the same time-based value, as they do for every element this class
			// creates.
			String s = IdGenerator.getTimeBasedId();
			flashdata.setID(s);
			flashdata.setOID(s);

			// The short name "swfl_00001234" (lower-case process class, underscore, identifier) is
			// also used for the datablock, the session and the session description.
			String shortName = pc.toLowerCase() + "_" + ident;

			flashdata.setSHORTNAME(shortName);
			TEXT longName = objFactory.createTEXT();
			longName.setValue(shortName);
			flashdata.setLONGNAME(longName);

			return flashdata;
		} catch (Exception e) {
			throw new EsysException("Exception occurred during creation of flash data entry.", null, e);
		}

	}

	/**
	 * Iteriert durch alle Objekte der Odx Beschreibe eine neue ID generiert und
	 * die alte dann nimmt durch.
	 * 
	 * @param ecuVariantName
	 *            the name of the ecuvariant
	 */
	public final void generateNewIds(final String ecuVariantName) {
		// Does nothing when there is no model or no FLASH element.
		if (getOdxModel() == null) {
			return;
		}

		FLASH flash = getOdxModel().getFLASH();
		if (flash == null) {
			return;
		}

		// Maps old to new IDs for FLASH, the ECUMEMs, the flash data and the datablocks, which are
		// the elements that others reference by IDREF. Because each element is renamed before the
		// elements that point to it, each lookup below finds its entry.
		Map<String, String> idOldNew = new HashMap<String, String>();
		String id = IdGenerator.getTimeBasedId();
		idOldNew.put(flash.getID(), id);
		flash.setID(id);
		flash.setOID(id);

		if (flash.getECUMEMS() != null) {
			for (Object obj : flash.getECUMEMS().getECUMEM()) {
				ECUMEM em = (ECUMEM) obj;

				id = IdGenerator.getTimeBasedId();
				idOldNew.put(em.getID(), id);
				em.setID(id);
				em.setOID(id);

				// The MEM of each ECUMEM is read without a null check.
				MEM mem = em.getMEM();
				if (mem.getFLASHDATAS() != null) {
					for (Object item : mem.getFLASHDATAS().getFLASHDATA()) {
						FLASHDATA fd = (FLASHDATA) item;
						id = IdGenerator.getTimeBasedId();
						idOldNew.put(fd.getID(), id);
						fd.setID(id);
						fd.setOID(id);
					}
				}
				if (mem.getDATABLOCKS() != null) {
					for (Object item : mem.getDATABLOCKS().getDATABLOCK()) {
						DATABLOCK db = (DATABLOCK) item;
						id = IdGenerator.getTimeBasedId();
						idOldNew.put(db.getID(), id);
						db.setID(id);
						db.setOID(id);
						// The map grows as ECUMEMs are processed, so a datablock resolves only
						// flash data of its own or an earlier ECUMEM. Any other reference throws
						// IllegalArgumentException, leaving the IDs changed so far in place.
						String idref = idOldNew.get(db.getFLASHDATAREF().getIDREF());
						if(idref == null) {
							throw new IllegalArgumentException("No IDREF in FLASHDATAREF from DATABLOCK "+db.getSHORTNAME());
						}
						db.getFLASHDATAREF().setIDREF(idref);
						if (db.getSDGS() != null) {
							// SDG caption IDs are replaced but not recorded, since nothing in this
							// model is rewritten to point at them.
							for (Object sdgObj : db.getSDGS().getSDG()) {
								SDGType sdgType = (SDGType) sdgObj;
								SDGCAPTION caption = sdgType.getSDGCAPTION();
								if (caption != null) {
									id = IdGenerator.getTimeBasedId();
									caption.setID(id);
									caption.setOID(id);
								}
							}
						}
					}
				}
				// Session IDs are not recorded, because session descriptions name sessions by
				// short name and not by ID.
				if (mem.getSESSIONS() != null) {
					for (Object item : mem.getSESSIONS().getSESSION()) {
						SESSION s = (SESSION) item;
						id = IdGenerator.getTimeBasedId();
						s.setID(id);
						s.setOID(id);
						// Each session must have a DATABLOCKREFS element. Every link is rewritten
						// to the new datablock ID.
						for (Object ob : s.getDATABLOCKREFS().getDATABLOCKREF()) {
							ODXLINK link = (ODXLINK) ob;
							String idref = idOldNew.get(link.getIDREF());
							if(idref == null) {
								throw new IllegalArgumentException("No IDREF in DATABLOCK from "+s.getSHORTNAME());	
							}
							link.setIDREF(idref);
						}
					}
				}
			}
		}
		// Connectors come after all ECUMEMs, so each ECUMEMREF can be looked up among all the new
		// ECUMEM IDs.
		if (flash.getECUMEMCONNECTORS() != null) {
			for (Object obj : flash.getECUMEMCONNECTORS().getECUMEMCONNECTOR()) {
				ECUMEMCONNECTOR emc = (ECUMEMCONNECTOR) obj;
				id = IdGenerator.getTimeBasedId();
				emc.setID(id);
				emc.setOID(id);
				ODXLINK link = emc.getECUMEMREF();
				String idref = idOldNew.get(link.getIDREF());
				if(idref == null) {
					throw new IllegalArgumentException("No IDREF in ECU-MEM-REF from "+emc.getSHORTNAME());
				}
				emc.getECUMEMREF().setIDREF(idref);
			}
		}
	}

	/**
	 * creates a new element in the datablock-list, fills all values, calls the
	 * fillSDGs-method
	 * 
	 * @param flashdataId
	 *            the flashdata id
	 * @param sweDetailInfo
	 *            the object with the swe detailinformation
	 * @throws EsysException
	 */

	private void createDatablocks(String flashdataId, SWEDetailInfo sweDetailInfo) throws EsysException {

		((ECUMEM) getOdxModel().getFLASH().getECUMEMS().getECUMEM().get(0)).getMEM().getDATABLOCKS().getDATABLOCK()
				.size();

		// The new datablock is collected in this list and appended to the model only after it is
		// fully built.
		ArrayList<DATABLOCK> datablocks = new ArrayList<DATABLOCK>();

		try {
			DATABLOCK datablock = objFactory.createDATABLOCK();

			String shortname = sweDetailInfo.getProcessClass().toLowerCase() + "_" + sweDetailInfo.getIdentifier();

			datablock.setSHORTNAME(shortname);
			TEXT longName = objFactory.createTEXT();
			longName.setValue(shortname);
			datablock.setLONGNAME(longName);

			String id = IdGenerator.getTimeBasedId();
			datablock.setID(id);
			datablock.setOID(id);

			// Process class "btld", in any case, gives type BOOT. Every other class gives CODE.
			if ("btld".equalsIgnoreCase(sweDetailInfo.getProcessClass())) {
				datablock.setTYPE("BOOT");
			} else {
				datablock.setTYPE("CODE");
			}

			// This back-link is what createSession, deleteDatablockEntry and generateNewIds follow
			// from the datablock to its flash data.
			ODXLINK flashdataref = objFactory.createODXLINK();
			flashdataref.setIDREF(flashdataId);
			datablock.setFLASHDATAREF(flashdataref);

			fillSDGsWithSWEInfo(sweDetailInfo, datablock);

			datablocks.add(datablock);

		} catch (JAXBException e) {
			throw new EsysException("JaxbException occured during creating datablock.", null, e);
		}

		((ECUMEM) getOdxModel().getFLASH().getECUMEMS().getECUMEM().get(0)).getMEM().getDATABLOCKS().getDATABLOCK()
				.addAll(datablocks);
	}

	/**
	 * Builds a container holding one ECUMEM with an empty MEM and installs it on FLASH, replacing
	 * any existing container. Every caller in this class calls it only when ECUMEMS is null.
	 */
	private void createEcuMem() throws EsysException {
		ECUMEMS ecumems = objFactory.createECUMEMS();
		ECUMEM ecumem = objFactory.createECUMEM();

		String ecumemId = IdGenerator.getTimeBasedId();
		ecumem.setID(ecumemId);
		ecumem.setOID(ecumemId);

		MEM mem = objFactory.createMEM();
		ecumem.setMEM(mem);

		ecumems.getECUMEM().add(0, ecumem);

		getOdxModel().getFLASH().setECUMEMS(ecumems);

	}

	/**
	 * creates a session that references the datablocks of the given flashdata
	 * 
	 * @param flashdataID
	 * @param sweDetailinfo
	 * @return the id of the new session
	 * @throws EsysException
	 */
	private String createSession(final String flashdataID, final SWEDetailInfo sweDetailinfo) throws EsysException {
		ECUMEM ecumem = (ECUMEM) getOdxModel().getFLASH().getECUMEMS().getECUMEM().get(0);
		MEM mem = ecumem.getMEM();

		// Creates the SESSIONS container on first use.
		if (mem.getSESSIONS() == null) {
			SESSIONS sessions = objFactory.createSESSIONS();
			((ECUMEM) getOdxModel().getFLASH().getECUMEMS().getECUMEM().get(0)).getMEM().setSESSIONS(sessions);
		}

		SESSION session = objFactory.createSESSION();
		String sessionId = IdGenerator.getTimeBasedId();
		session.setID(sessionId);
		session.setOID(sessionId);

		String shortName = sweDetailinfo.getProcessClass().toLowerCase() + "_" + sweDetailinfo.getIdentifier();

		session.setSHORTNAME(shortName);
		TEXT longName = objFactory.createTEXT();
		longName.setValue(shortName);
		session.setLONGNAME(longName);

		DATABLOCKREFS datablockrefs = objFactory.createDATABLOCKREFS();
		// Needs DATABLOCKS to exist, which addSWEEntry ensures before it calls this method.
		List<DATABLOCK> datablocks = mem.getDATABLOCKS().getDATABLOCK();
		ListIterator<DATABLOCK> it = datablocks.listIterator();
		// Adds a DATABLOCKREF for every datablock that points to the given flash data.
		while (it.hasNext()) {
			DATABLOCK datablock = it.next();
			if (datablock.getFLASHDATAREF().getIDREF().equals(flashdataID)) {
				String datablockID = datablock.getID();
				ODXLINK datablockref = objFactory.createODXLINK();
				datablockref.setIDREF(datablockID);
				datablockrefs.getDATABLOCKREF().add(datablockref);
			}
		}

		session.setDATABLOCKREFS(datablockrefs);

		((ECUMEM) getOdxModel().getFLASH().getECUMEMS().getECUMEM().get(0)).getMEM().getSESSIONS().getSESSION()
				.add(session);
		return sessionId;
	}

	/**
	 * Methode um die SDGS-Intervalle zu fuellen
	 * 
	 * @param sweDetailInfo
	 *            the object with the swe detailinformation
	 * @param datablock
	 *            the description of the datablocks
	 * @throws JAXBException
	 */
	@SuppressWarnings("unused")
	private void fillSDGsWithSWEInfo(final SWEDetailInfo sweDetailInfo, final DATABLOCK datablock) throws JAXBException {
		SDGS sdgs = objFactory.createSDGS();
		SDGType sdg = null;

		// When no description-table address is present, an empty SDG is added in its place, so the
		// SDG list always begins with exactly one entry.
		if ((sweDetailInfo.getSweDescriptionTable() == null) || (sweDetailInfo.getSweDescriptionTable().length() == 0)) {
			logger.log(Log.TRACE, "SWE-Description-Table-Start-Address could not be read.");
			sdg = objFactory.createSDGType();
			sdgs.getSDG().add(sdg);
		} else {
			// Intervall Nummer 1 ---> SWE-DT-Start-Address
			sdg = createSDGElement("SWE_DESC_TABLE", "", "START_ADDRESS", sweDetailInfo.getSweDescriptionTable());
			sdgs.getSDG().add(sdg);
		}

		// The later SDGs are optional and added in a fixed order: UIF, REFERENCE, BSU_REFERENCE,
		// BSU_TIME. Example: with only the table address and a reference set, the datablock gets
		// two SDGs.
		if ((sweDetailInfo.getUifAddresse() != null) && (sweDetailInfo.getUifAddresse().length() != 0)) {
			// Intervall Nummer 2 ---> UIF-Adresse
			sdg = createSDGElement("UIF", "UIF", "START_ADDRESS", sweDetailInfo.getUifAddresse());
			sdgs.getSDG().add(sdg);
		}

		if ((sweDetailInfo.getReference() != null) && (sweDetailInfo.getReference().length() != 0)) {
			// Intervall Nummer 3 ---> Referenz
			sdg = createSDGElement("REFERENCE", "REFERENCE", "NAME", sweDetailInfo.getReference());
			sdgs.getSDG().add(sdg);
		}

		if ((sweDetailInfo.getBsuReference() != null) && (sweDetailInfo.getBsuReference().length() != 0)) {
			// Intervall Nummer 4 ---> BSU-Referenz
			sdg = createSDGElement("BSU_REFERENCE", "BSU_REFERENCE", "NAME", sweDetailInfo.getBsuReference());
			sdgs.getSDG().add(sdg);
		}

		if ((sweDetailInfo.getBsuTime() != null) && (sweDetailInfo.getBsuTime().length() != 0)) {
			// Intervall Nummer 5 ---> BSU-Time
			sdg = createSDGElement("BSU_TIME", "BSU_TIME", "TIME", sweDetailInfo.getBsuTime());
			sdgs.getSDG().add(sdg);
		}

		datablock.setSDGS(sdgs);
	}

	/**
	 * Builds one SDG: a caption with a new ID, short name and long name, plus a single SD whose SI
	 * attribute is siCaption and whose text is siValue, e.g. ("UIF", "UIF", "START_ADDRESS",
	 * address).
	 */
	private SDGType createSDGElement(final String shortname, final String longname, final String siCaption, final String siValue)
			throws JAXBException {

		SDGType sdg = objFactory.createSDGType();
		SDGCAPTION sdgc = objFactory.createSDGCAPTION();
		String sdgcId = IdGenerator.getTimeBasedId();
		sdgc.setID(sdgcId);
		sdgc.setOID(sdgcId);
		sdgc.setSHORTNAME(shortname);
		TEXT longName = objFactory.createTEXT();
		longName.setValue(longname);
		sdgc.setLONGNAME(longName);

		sdg.setSDGCAPTION(sdgc);

		SD sd = objFactory.createSD();
		sd.setSI(siCaption);
		sd.setValue(siValue);

		sdg.getSDGOrSD().add(sd);

		return sdg;
	}

	/**
	 * returns a vector with the flashdatafilenames
	 * 
	 * @return
	 * @throws EsysException 
	 */
	public final Vector<String> getSweFiles() throws EsysException {
		try {
			Vector<String> v = new Vector<String>();

			MEM mem = getMember(getECUMEM());

			List flashdatas = getFlashDataList(mem);
			ListIterator it = flashdatas.listIterator();
			while (it.hasNext()) {

				Object o = it.next();
				// Only external flash data entries have a file name. Other entries are skipped.
				if (!(o instanceof EXTERNFLASHDATA)) {
					continue;
				}
				EXTERNFLASHDATA flashdata = (EXTERNFLASHDATA) o;
				String nameoffile = flashdata.getDATAFILE().getValue();
				nameoffile = nameoffile.substring(2, nameoffile.length() - 2);
				String split[] = nameoffile.split("\\.");
				nameoffile = split[0];
				v.addElement(nameoffile);
			}

			return v;
		
		} catch (JAXBException e) {
			throw new EsysException("Exception occured during getting SWE-Files.", null, e);
		}		

	}

	public final boolean deleteSWEEntry(final String shortname) {
		String nameoffile = ".*/" + shortname + ".(msr|bin|s19).*";

		ECUMEM ecumem = (ECUMEM) getOdxModel().getFLASH().getECUMEMS().getECUMEM().get(0);
		// Stores the MEM in the field that the two private delete helpers read.
		member = ecumem.getMEM();

		List flashdatas = member.getFLASHDATAS().getFLASHDATA();
		ListIterator it = flashdatas.listIterator();
		boolean found = false;
		String flashdataId = "";
		int removeIndex = -1;
		int index = 0;
		// Stops at the first match and records both its ID and its position for the removal at the
		// end.
		while (!found && it.hasNext()) {

			Object o = it.next();
			if (o instanceof EXTERNFLASHDATA) {
				EXTERNFLASHDATA flashdata = (EXTERNFLASHDATA) o;
				String flashdataFilename = flashdata.getDATAFILE().getValue();
				if (flashdataFilename.matches(nameoffile)) {
					flashdataId = flashdata.getID();
					found = true;
					removeIndex = index;
				}
			}
			index++;
		}

		// The session description is removed from the first connector by a case-insensitive
		// short-name match, whatever the later steps return.
		List list = ((ECUMEMCONNECTOR) getOdxModel().getFLASH().getECUMEMCONNECTORS().getECUMEMCONNECTOR().get(0))
				.getSESSIONDESCS().getSESSIONDESC();

		for (int z = 0; z < list.size(); z++) {

			SESSIONDESC s = (SESSIONDESC) list.get(z);

			if (s.getSHORTNAME().equalsIgnoreCase(shortname)) {
				list.remove(list.get(z));
				break;
			}
		}

		// The flash data entry is removed only when its datablock and that datablock's session
		// were both removed.
		if (deleteDatablockEntry(flashdataId)) {
			member.getFLASHDATAS().getFLASHDATA().remove(removeIndex);
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param flashdataId
	 *            id of the flashdata whose datablock is removed
	 * @return
	 */
	private boolean deleteDatablockEntry(final String flashdataId) {
		String datablockId = "";
		// Finds the first datablock whose FLASHDATAREF equals the given ID.
		List datablockDatas = member.getDATABLOCKS().getDATABLOCK();
		ListIterator itDatablock = datablockDatas.listIterator();

		boolean found = false;
		int index = 0;
		int datablockIndex = -1;
		while (!found && itDatablock.hasNext()) {

			DATABLOCK datablock = (DATABLOCK) itDatablock.next();
			if (datablock.getFLASHDATAREF().getIDREF().equals(flashdataId)) {
				datablockIndex = index;
				datablockId = datablock.getID();
				found = true;
			}
			index++;
		}
		if (datablockIndex == -1) {
			return false;
		}
		// The datablock is removed only after a session that references it was removed. Otherwise
		// it stays and false is returned.
		if (deleteSession(datablockId)) {
			member.getDATABLOCKS().getDATABLOCK().remove(datablockIndex);
			return true;
		}
		return false;

	}

	/**
	 * 
	 * @param datablockId
	 *            id of the datablock whose session is removed
	 * @return if it was removed or not
	 */
	@SuppressWarnings("unchecked")
	private boolean deleteSession(final String datablockId) {
		List sessions = member.getSESSIONS().getSESSION();
		ListIterator itSession = sessions.listIterator();
		boolean found = false;
		int searchIndex = 0;
		int sessionIndex = -1;
		// found is never set in this loop, so every session is scanned. When several sessions
		// reference the datablock, the index of the last one wins.
		while (!found && itSession.hasNext()) {
			SESSION session = (SESSION) itSession.next();

			List datablockrefs = session.getDATABLOCKREFS().getDATABLOCKREF();
			// The references are read from a copy of the list, so the live list is not changed
			// while it is scanned.
			ArrayList arrayDatablockrefs = new ArrayList(datablockrefs);
			boolean refFound = false;
			for (Object arrayDatablockref : arrayDatablockrefs) {
				ODXLINK ref = (ODXLINK) arrayDatablockref;
				if (ref.getIDREF().equals(datablockId)) {
					refFound = true;
				}
			}

			if (refFound) {
				sessionIndex = searchIndex;
			}

			searchIndex++;
		}
		if (sessionIndex != -1) {
			member.getSESSIONS().getSESSION().remove(sessionIndex);
			return true;
		}
		return false;

	}

	/**
	 * create entry for ECUMEMCONNECTOR
	 * 
	 * @param ecumem
	 *            the ecu mem referenced by the connector
	 * @throws EsysException
	 */
	private void createEcuMemConnectors(ECUMEM ecumem) throws EsysException {

		try {

			FLASH flash = getOdxModel().getFLASH();

			ECUMEMCONNECTORS emcs = objFactory.createECUMEMCONNECTORS();
			ECUMEMCONNECTOR emc = objFactory.createECUMEMCONNECTOR();
			
			String ecumemConnectorsId = IdGenerator.getTimeBasedId();
			emc.setID(ecumemConnectorsId);
			emc.setOID(ecumemConnectorsId);
			
			// Placeholder short name, replaced by setEcuName.
			String shortName = "will be changed later";
			emc.setSHORTNAME(shortName);

			ODXLINK link = objFactory.createODXLINK();
			// Points the connector at the ECUMEM by ID, and generateNewIds rewrites this reference
			// when it replaces IDs.
			link.setIDREF("" + ecumem.getID());
			emc.setECUMEMREF(link);

			// Layer reference 0 is a CONTAINER link with placeholder values that setEcuName fills
			// in. The base-variant methods use index 1.
			LAYERREFS lref = objFactory.createLAYERREFS();
			ODXLINK link2 = objFactory.createODXLINK();
			link2.setIDREF("will be changed later");
			link2.setDOCREF("will be changed later");
			link2.setDOCTYPE(DOCTYPE.CONTAINER);
			lref.getLAYERREF().add(link2);
			emc.setLAYERREFS(lref);

			emcs.getECUMEMCONNECTOR().add(emc);
			flash.setECUMEMCONNECTORS(emcs);

		} catch (Exception e) {
			throw new EsysException("Creating EcuMemConnectors failed.", null, e);
		}

	}

	public final void createEcuMemConnectorSession(final SWEDetailInfo sweDetailinfo) throws EsysException {
		try {
			// Needs an existing connector list with at least one element. Any failure is wrapped
			// in an EsysException.
			ECUMEMCONNECTOR emc = (ECUMEMCONNECTOR) getOdxModel().getFLASH().getECUMEMCONNECTORS().getECUMEMCONNECTOR()
					.get(0);

			if (emc.getSESSIONDESCS() == null) {
				emc.setSESSIONDESCS(objFactory.createSESSIONDESCS());
			}

			SESSIONDESC sd = objFactory.createSESSIONDESC();

			// The session is named by its short name, the same pc_ident string createSession gives
			// it. deleteSWEEntry later removes this description by that name.
			SNREF snref = objFactory.createSNREF();
			snref.setSHORTNAME(sweDetailinfo.getProcessClass().toLowerCase() + "_" + sweDetailinfo.getIdentifier());
			sd.setSESSIONSNREF(snref);

			SNREF snref2 = objFactory.createSNREF();
			snref2.setSHORTNAME("RD");
			sd.setDIAGCOMMSNREF(snref2);

			String shortName = sweDetailinfo.getProcessClass().toLowerCase() + "_" + sweDetailinfo.getIdentifier();

			sd.setSHORTNAME(shortName);
			TEXT longName = objFactory.createTEXT();
			longName.setValue(shortName);
			sd.setLONGNAME(longName);
			sd.setDIRECTION(DIRECTION.DOWNLOAD);
			emc.getSESSIONDESCS().getSESSIONDESC().add(sd);

		} catch (Exception e) {
			throw new EsysException("Error while creating ECUMemConnector", null, e);
		}

		return;

	}

	@Deprecated
	private SEGMENTS createSegments(String sfilename) throws Exception {
		Vector v = new Vector();

		BufferedReader br = null;

		try {

			File f = new File(sfilename);
			FileReader fr = new FileReader(f);
			br = new BufferedReader(fr);

			String s = "";
			// Only lines starting with ";$BLOCK" are kept. All other lines of the file are
			// ignored.
			while ((s = br.readLine()) != null) {

				if (s.startsWith(";$BLOCK")) {
					v.add(s);
				}

			}
		} finally {
			if (br != null) {
				br.close();
			}
		}

		int anzahlbloecke = -1;
		ArrayList aSegments = new ArrayList();
		for (Object element : v) {
			String blockentry = (String) element;

			// Schauen wie viele Bloecke es sind
			if (blockentry.startsWith(";$BLOCK_NUMBER")) {

				Pattern blockPattern = Pattern.compile("(;\\$BLOCK_NUMBER)\\s([a-z,A-Z,0-9]{1,}).*");
				Matcher m = blockPattern.matcher(blockentry);
				if (m.matches()) {
					String sblocknumber = m.group(2);
					int inumber = Integer.parseInt(sblocknumber);
					anzahlbloecke = inumber;
				}
			}

			// Adressen der Segmente herausgreifen
			Pattern blockPattern = Pattern.compile("(;\\$BLOCK)\\s([a-z,A-Z,0-9]{2,})\\s([a-z,A-Z,0-9]{2,}).*");
			Matcher m = blockPattern.matcher(blockentry);
			if (m.matches()) {
				String[] blockgrenzen = { m.group(2), m.group(3) };
				aSegments.add(blockgrenzen);
			}
		}

		// The number of segments must equal the declared count. Without a BLOCK_NUMBER line the
		// count stays -1, so this always throws.
		if (aSegments.size() != anzahlbloecke) {
			throw new EsysException("C122");
		}

		SEGMENTS segments = objFactory.createSEGMENTS();
		for (int k = 0; k < aSegments.size(); k++) {
			SEGMENT segment = objFactory.createSEGMENT();
			int iNumber = k;
			segment.setSHORTNAME("segment" + Integer.toString(iNumber));
			TEXT longName = objFactory.createTEXT();
			longName.setValue("segment" + Integer.toString(iNumber));
			segment.setLONGNAME(longName);
			// Segment IDs are sequential ("SEG0", "SEG1", ...) and are not time-based.
			String id = "SEG" + Integer.toString(iNumber);
			segment.setID(id);
			segment.setOID(id);
			SOURCEENDADDRESS sourceendaddress = objFactory.createSOURCEENDADDRESS();
			// Each address string is turned into bytes by HexUtils: element 1 is the end address
			// and element 0 the start address.
			byte[] bSourceendaddress = HexUtils.hexStringToByteArray(((String[]) aSegments.get(k))[1]);
			sourceendaddress.setValue(bSourceendaddress);

			segment.setSOURCEENDADDRESS(sourceendaddress);
			byte[] bSourcestartaddress = HexUtils.hexStringToByteArray(((String[]) aSegments.get(k))[0]);
			segment.setSOURCESTARTADDRESS(bSourcestartaddress);
			segments.getSEGMENT().add(segment);
		}

		return segments;
	}

	public final void setBasisRefFlash(String basis, String uID) throws EsysException {
		try {

			// Only ECUMEMS is created here, so ECUMEMCONNECTORS must already exist for the get(0)
			// below.
			if (getOdxModel().getFLASH().getECUMEMS() == null) {
				createEcuMem();
			}

			FLASH flash = getOdxModel().getFLASH();

			ECUMEMCONNECTOR ecumemCon = (ECUMEMCONNECTOR) flash.getECUMEMCONNECTORS().getECUMEMCONNECTOR().get(0);

			ODXLINK link = null;
			// Layer reference 1 holds the base-variant reference, after the container link at
			// index 0. When fewer than two links exist, a new one is appended, which lands at
			// index 0 if the list is empty.
			if (ecumemCon.getLAYERREFS().getLAYERREF().size() < 2) {
				link = objFactory.createODXLINK();
				ecumemCon.getLAYERREFS().getLAYERREF().add(link);
			} else {
				link = (ODXLINK) ecumemCon.getLAYERREFS().getLAYERREF().get(1);
			}
			link.setDOCREF(basis);
			// Unlike changeBasisRefFlash, this method also sets the document type to LAYER.
			link.setDOCTYPE(DOCTYPE.LAYER);
			link.setIDREF(uID);

		} catch (Exception e) {
			throw new EsysException("Exception occurred during creating Base-Ref.", null, e);
		}

	}

	/**
	 * Changes the base ref of the flash dimension, creating it if it is
	 * missing.
	 * 
	 * @param basis
	 * @param basevariantIdRef
	 * @throws EsysException
	 */
	public final void changeBasisRefFlash(final String basis, final String basevariantIdRef) throws EsysException {
		try {

			if (getOdxModel().getFLASH().getECUMEMS() == null) {
				createEcuMem();
			}

			FLASH flash = getOdxModel().getFLASH();

			ECUMEMCONNECTOR ecumemCon = (ECUMEMCONNECTOR) flash.getECUMEMCONNECTORS().getECUMEMCONNECTOR().get(0);

			ODXLINK link;
			// Same slot handling as setBasisRefFlash, but DOCTYPE is left as it is. A newly
			// created link therefore gets no document type.
			if (ecumemCon.getLAYERREFS().getLAYERREF().size() < 2) {
				link = objFactory.createODXLINK();
				ecumemCon.getLAYERREFS().getLAYERREF().add(link);
			} else {
				link = (ODXLINK) ecumemCon.getLAYERREFS().getLAYERREF().get(1);
			}
			link.setDOCREF(basis);
			link.setIDREF(basevariantIdRef);

		} catch (Exception e) {
			throw new EsysException("Exception occurred during creating Base-Ref.", null, e);
		}

	}

	public final void removeBasisRefFlash() {

		// Removes only the base reference at index 1, keeping the container link. Missing
		// connectors or layer references make this a no-op.
		if (null != getOdxModel().getFLASH().getECUMEMCONNECTORS()) {
			List ecumemConList = getOdxModel().getFLASH().getECUMEMCONNECTORS().getECUMEMCONNECTOR();

			if (ecumemConList != null && ecumemConList.size() > 0) {
				ECUMEMCONNECTOR ecumemCon = (ECUMEMCONNECTOR) ecumemConList.get(0);

				if (ecumemCon.getLAYERREFS() != null && ecumemCon.getLAYERREFS().getLAYERREF().size() > 1) {
					ecumemCon.getLAYERREFS().getLAYERREF().remove(1);
				}
			}
		}
	}

	public final void setEcuName(String ecuName, String variantID) throws EsysException {

		// getECUMEM creates the ECUMEMS container, and the connectors if they are also missing, so
		// that both can be named below.
		if (getOdxModel().getFLASH().getECUMEMS() == null) {
			getECUMEM();
		}

		FLASH flash = getOdxModel().getFLASH();

		flash.setSHORTNAME(ecuName);
		TEXT longName = objFactory.createTEXT();
		// Example: ecuName "ABC" gives the long name "FLASH-ABCFlashbeschreibung".
		longName.setValue("FLASH-" + ecuName + "Flashbeschreibung");
		flash.setLONGNAME(longName);

		ECUMEM ecumem = (ECUMEM) flash.getECUMEMS().getECUMEM().get(0);
		ecumem.setSHORTNAME(ecuName);
		TEXT longNameEcu = objFactory.createTEXT();
		longNameEcu.setValue(ecuName);
		ecumem.setLONGNAME(longNameEcu);

		ECUMEMCONNECTOR ecumemCon = (ECUMEMCONNECTOR) flash.getECUMEMCONNECTORS().getECUMEMCONNECTOR().get(0);
		ecumemCon.setSHORTNAME(ecuName);
		TEXT longNameEcuMem = objFactory.createTEXT();
		longNameEcuMem.setValue(ecuName);
		ecumemCon.setLONGNAME(longNameEcuMem);

		// The container link at index 0 gets DOCREF ecuName + "_DLC". Its IDREF is kept when
		// variantID is null.
		ODXLINK link = (ODXLINK) ecumemCon.getLAYERREFS().getLAYERREF().get(0);
		link.setDOCREF(ecuName + "_DLC");
		if (variantID != null) {
			link.setIDREF(variantID);
		}

	}

	public final String getEcuName() {
		if (getOdxModel().getFLASH().getECUMEMS() != null) {
			return ((ECUMEM) getOdxModel().getFLASH().getECUMEMS().getECUMEM().get(0)).getSHORTNAME();
		} else {
			// Fixed fallback name returned when no ECUMEMS exists yet.
			return "Variante";
		}

	}

	/**
	 * creates a new pdx description
	 * 
	 * @throws EsysException
	 */
	public final void createNewOdxModel() throws EsysException {

		// Replaces any current model with an empty ODX root. The FLASH created below has no
		// ECUMEMS, which later calls create lazily.
		setModel(objFactory.createODXType());
		getOdxModel().setMODELVERSION("2.0.1");

		FLASH flash = objFactory.createFLASH();

		String id = IdGenerator.getTimeBasedId();
		flash.setID(id);
		flash.setOID(id);
		// Placeholder, overwritten by setEcuName.
		flash.setSHORTNAME("will be changed later");

		getOdxModel().setFLASH(flash);

	}

	public final ODXType getOdxModel() {
		// Casts the base-class model. This fails when some other type is set as the model.
		return (ODXType) getModel();
	}

}
