package com.torvatec.esys.domain.tal;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.base.tal.TalFilterModelUtils;
import com.torvatec.esys.domain.jaxb.talfilter.TCategoriesOrTAs;
import com.torvatec.esys.domain.jaxb.talfilter.TValues;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

/**
 * Logic of TAL filter files: which transaction categories must, may or must not be treated, for all
 * ECUs and for single ECUs.
 */
public class TalFilterLogic extends AbstractLogicJaxb2 {

	private static final QName ROOT = new QName("", "talfilter");

	/** Categories of a filter file that the library's filter knows. */
	private static final TACategories[] CATEGORIES = { TACategories.HW_DEINSTALL, TACategories.HW_INSTALL, TACategories.ECU_ACTIVATE,
			TACategories.ECU_POLL, TACategories.ECU_MIRROR_DEPLOY, TACategories.BL_FLASH, TACategories.SW_DEPLOY, TACategories.ID_RESTORE,
			TACategories.ID_BACKUP, TACategories.CD_DEPLOY, TACategories.FSC_DEPLOY, TACategories.IBA_DEPLOY, TACategories.HDD_UPDATE,
			TACategories.GATEWAY_TABLE_DEPLOY };

	public TalFilterLogic() {
		super(Talfilter.class, TalFilterModelUtils.class, ROOT);
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/psdz/talfilter.xsd";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return new JAXBElement<>(ROOT, Talfilter.class, (Talfilter) getModel());
	}

	/**
	 * Removes every element of the given name (empty or with content) from the filter file, so the
	 * file can be read by a model that does not know this category.
	 */
	public void removeFilterCategoryFromFile(String category, File file) throws IOException {
		String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		String name = Pattern.quote(category);
		String cleaned = content.replaceAll("<" + name + "(\\s[^>]*)?/>", "")
				.replaceAll("(?s)<" + name + "(\\s[^>]*)?>.*?</" + name + "\\s*>", "");
		if (!cleaned.equals(content)) {
			Files.write(file.toPath(), cleaned.getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * @return the filter in the library's model; without a model a filter that allows everything
	 */
	public TALFilter getModelAsPsdz() {
		TALFilter filter = new TALFilter();
		Talfilter model = (Talfilter) getModel();
		if (model == null) {
			return filter;
		}
		if (model.getAllEcu() != null) {
			filter.defineFilterForAllECUs(toOptions(model.getAllEcu()));
		}
		for (Talfilter.EcuFilter ecuFilter : model.getEcuFilter()) {
			if (ecuFilter.getSetting() != null) {
				filter.defineFilterForSelectedECUs(new DiagAddress[] { new DiagAddress(ecuFilter.getDiagAdr() & 0xFFFF) },
						toOptions(ecuFilter.getSetting()));
			}
		}
		return filter;
	}

	private static List<FilterOptionsForTACategories> toOptions(TCategoriesOrTAs settings) {
		List<FilterOptionsForTACategories> options = new ArrayList<>();
		for (TACategories category : CATEGORIES) {
			TValues value = TalFilterModelUtils.getActionFromTCategoriesOrTAs(category, settings);
			if (value != null && value != TValues.EMPTY) {
				options.add(new FilterOptionsForTACategories(category, null, toAction(value), null));
			}
		}
		return options;
	}

	private static ActionValues toAction(TValues value) {
		for (ActionValues action : ActionValues.values()) {
			if (action.getKey().equals(value.value())) {
				return action;
			}
		}
		return ActionValues.EMPTY;
	}
}
