package com.torvatec.esys.domain.jaxb.odxcheckresult;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * com.torvatec.esys.domain.jaxb.odxcheckresult package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content.
 * The Java representation of XML content can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in
 * this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
     * com.torvatec.esys.domain.jaxb.odxcheckresult
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ResultReport}
     */
    public ResultReport createResultReport() {
        // @XmlRegistry marks this class as the factory JAXB reads when a context is built from
        // this package name. Each create method returns a fresh instance whose fields are null and
        // whose lists are only created on first access.
        return new ResultReport();
    }

    /**
     * Create an instance of {@link ResultReport.ResultLists}
     */
    public ResultReport.ResultLists createResultReportResultLists() {
        return new ResultReport.ResultLists();
    }

    /**
     * Create an instance of {@link ResultReport.ResultLists.ResultList}
     */
    public ResultReport.ResultLists.ResultList createResultReportResultListsResultList() {
        return new ResultReport.ResultLists.ResultList();
    }

    /**
     * Create an instance of {@link ResultReport.RuleSetList}
     */
    public ResultReport.RuleSetList createResultReportRuleSetList() {
        return new ResultReport.RuleSetList();
    }

    /**
     * Create an instance of {@link ResultReport.ActiveRuleList}
     */
    public ResultReport.ActiveRuleList createResultReportActiveRuleList() {
        return new ResultReport.ActiveRuleList();
    }

    /**
     * Create an instance of {@link ResultReport.LoadedFileList}
     */
    public ResultReport.LoadedFileList createResultReportLoadedFileList() {
        return new ResultReport.LoadedFileList();
    }

    /**
     * Create an instance of {@link ResultReport.ResultLists.ResultList.Result}
     */
    public ResultReport.ResultLists.ResultList.Result createResultReportResultListsResultListResult() {
        // Leaf types sit under their enclosing list wrappers. The method name chains every
        // enclosing class, so ResultReport.ResultLists.ResultList.Result becomes
        // createResultReportResultListsResultListResult.
        return new ResultReport.ResultLists.ResultList.Result();
    }

    /**
     * Create an instance of {@link ResultReport.RuleSetList.RuleSet}
     */
    public ResultReport.RuleSetList.RuleSet createResultReportRuleSetListRuleSet() {
        return new ResultReport.RuleSetList.RuleSet();
    }

    /**
     * Create an instance of {@link ResultReport.ActiveRuleList.ActiveRule}
     */
    public ResultReport.ActiveRuleList.ActiveRule createResultReportActiveRuleListActiveRule() {
        return new ResultReport.ActiveRuleList.ActiveRule();
    }
}
