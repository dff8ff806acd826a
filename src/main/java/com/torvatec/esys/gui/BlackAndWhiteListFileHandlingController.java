package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.BlackWhiteListUtils;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * File handling of an ECU black or white list file. The diagnostic addresses read from the file
 * are put into the list given to the constructor; closing empties it. The file is only read.
 */
public class BlackAndWhiteListFileHandlingController extends DefaultFileHandlingController {

    private final List<DiagAddressCto> addresses;

    public BlackAndWhiteListFileHandlingController(List<DiagAddressCto> addresses, String dataSubDir) {
        super(null, List.class, dataSubDir);
        this.addresses = addresses;
    }

    @Override
    protected Object doOpen(File file) throws EsysException {
        List<DiagAddressCto> read = new ArrayList<>(BlackWhiteListUtils.readFileToDiagAdrSet(file));
        addresses.clear();
        addresses.addAll(read);
        return addresses;
    }

    @Override
    public void close() throws EsysException {
        addresses.clear();
        super.close();
    }

    @Override
    public void saveAs(File path) throws EsysException {
        throw new EsysAppException("G292");
    }

    @Override
    public void save() throws EsysException {
        throw new EsysAppException("G292");
    }
}
