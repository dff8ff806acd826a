/*
 * Requests customer NCDs from SCB for every vehicle order listed in one or more FA files.
 * createCustomerNcd reads and logs the config file, checks that an SCB URL and a client
 * certificate exist, and builds a single request list. The list comes from the TAL file if one is
 * given, otherwise from the SVT file, which is filled online when PSdZ is connected. It then sends
 * one request per FA id into the signed NCD directory. The first ScbResultException ends the run,
 * writes the monitor's report to a file under that directory in a folder named after the VIN, and
 * returns ERROR. The result is finally combined with the SVT warning result.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.ReportEntry;
import com.torvatec.esys.domain.backend.tls.CertificateAdministration;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.CustomerNcdDataPropepertiesReader;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.securecoding.ScbResultException;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.svt.SvtLogicExtended;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.tal.TAL;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.log4j.Logger;

public class ScbBatchLogic extends AbstractBatchLogic
{

   /**
    * Shared with SecureCodingLogic; its collected report entries are what saveReportFile writes
    * out.
    */
   private final IProgressMonitor monitor;

   public ScbBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor)
   {
      super(out, console, Logger.getLogger(SecureCodingBatchLogic.class));
      this.monitor = monitor;
   }

   // API
   public IBatchReturnCode createCustomerNcd(File configurationFile) throws EsysException
   {
      // The config is read and logged before the preconditions, so it is echoed even when C778 or
      // C776 is thrown.
      CustomerNcdDataPropepertiesReader reader = readConfigurationFile(configurationFile);
      checkPreconditions();

      SvtLogicExtended svtLogic = null;
      // svtLogic is created only when an SVT file is configured; getRequestNcdEtoList uses it only
      // when no TAL file is set.
      if (reader.getSvtFile() != null)
      {
         svtLogic = new SvtLogicExtended();
      }
      StandardBatchReturnCode returnCode = requestNcdFromSCB(reader, svtLogic);
      // The worse of the two codes is returned, so SVT warnings can downgrade an OK NCD result.
      IBatchReturnCode svtReturnCode = logInternalSvtWarnings(svtLogic);

      return returnCode.getWorstReturnCode(svtReturnCode);
   }

   private CustomerNcdDataPropepertiesReader readConfigurationFile(File configurationFile) throws EsysException
   {
      CustomerNcdDataPropepertiesReader reader =
            new CustomerNcdDataPropepertiesReader(new BatchConfigFile(configurationFile));
      reader.read();

      logProperties(reader);

      return reader;
   }

   /**
    * Unset paths are printed as the literal text "null".
    */
   private void logProperties(CustomerNcdDataPropepertiesReader properties)
   {
      String svtValue = properties.getSvtFile() == null ? "null" : properties.getSvtFile().getAbsolutePath();
      String talValue = properties.getTalFile() == null ? "null" : properties.getTalFile().getAbsolutePath();
      String ncdSignPathValue = properties.getSignNcdPath() == null ? "null" : properties.getSignNcdPath().getAbsolutePath();

      logConsole("***createCustomerNcd config***", true);

      logConsole("FA_LIST: " + properties.getFaFileList().toString(), true);
      logConsole("TAL: " + talValue, true);
      logConsole("SVT: " + svtValue, true);
      logConsole("SIGNED_NCD_DIR: " + ncdSignPathValue, true);

      logConsole("***createCustomerNcd config***", true);
   }

   /**
    * Falls back to the default signed NCD path when the config gives none; saveReportFile repeats
    * the same fallback.
    */
   private File getNcdSignDir(CustomerNcdDataPropepertiesReader reader)
   {
      File ncdSaveDir = reader.getSignNcdPath();
      if (ncdSaveDir == null)
      {
         ncdSaveDir = SecureCodingUtils.getSignedNCDPath();
      }
      return ncdSaveDir;
   }

   /**
    * URL check runs first, so with both missing only C778 is reported.
    */
   private void checkPreconditions() throws EsysException
   {
      isScbUrlDefined();
      isClientCertificateImported();
   }

   protected void isScbUrlDefined() throws EsysException
   {
      if (!SecureCodingUtils.isScbUrlDefined())
      {
         throw new EsysException("C778"); //$NON-NLS-1$
      }
   }

   protected void isClientCertificateImported() throws EsysException
   {
      if (!CertificateAdministration.getInstance().isCbbClientCertificateImported())
      {
         throw new EsysException("C776"); //$NON-NLS-1$
      }
   }

   private List<RequestNcdEto> getRequestNcdEtoList(CustomerNcdDataPropepertiesReader reader,
         SvtLogicExtended svtLogic) throws EsysException
   {
      List<RequestNcdEto> requestNcdEtoList;
      // A TAL file takes precedence when both TAL and SVT are configured.
      if (reader.getTalFile() != null)
      {
         TalLogic talLogic = new TalLogic();
         talLogic.open(reader.getTalFile());
         TAL modelAsPsdz = talLogic.getModelAsPsdz();
         requestNcdEtoList = SecureCodingUtils.getRequestNcdListFromTal(modelAsPsdz);
      }
      else
      {
         svtLogic.open(reader.getSvtFile());
         // Online, the SVT is filled from the vehicle before conversion; offline, the file content
         // is converted as it is.
         if (PsdzConnection.isConnected())
         {
            svtLogic.fillSvt();
            requestNcdEtoList = SecureCodingUtils.getRequestNcdListFromSvt(svtLogic.getModelAsPsdz());
         }
         else
         {
            // PSDZ Offline
            requestNcdEtoList = SecureCodingUtils.getRequestNcdListFromSvt(svtLogic.getModelAsPsdzNoConnection());
         }
      }
      return requestNcdEtoList;
   }

   private StandardBatchReturnCode requestNcdFromSCB(CustomerNcdDataPropepertiesReader reader, SvtLogicExtended svtLogic)
         throws EsysException
   {
      List<RequestNcdEto> requestNcdEtoList = getRequestNcdEtoList(reader, svtLogic);
      SecureCodingConfigCto secureCodingConfigCto = SecureCodingConfigUtils.createConfigForSCB();

      monitor.beginTask("C603", new Object[0]);

      final File ncdSaveDir = getNcdSignDir(reader);

      SecureCodingLogic secureCodingLogic = new SecureCodingLogic(monitor);

      // One request per FA id, all using the same request list, config and directory; e.g. two FA
      // files with 3 and 2 ids give 5 requests.
      for (File faFile : reader.getFaFileList())
      {
         FalLogic faLogic = new FalLogic();
         TFaList faList = (TFaList) faLogic.open(faFile);
         List<TFaList.Id> ids = faList.getId();
         for (TFaList.Id faId : ids)
         {
            FA fa = FalLogic.getModelAsPsdz(faId);
            try
            {
               secureCodingLogic.requestNcdFromSCB(requestNcdEtoList, fa, secureCodingConfigCto, ncdSaveDir);
            }
            catch (ScbResultException ex)
            {
               log(ex);
               saveReportFile(reader, fa);
               // Returning here leaves the remaining FAs unprocessed and skips processFinished.
               return StandardBatchReturnCode.RETURNCODE_ERROR;
            }
         }
      }

      // Reached only when every FA succeeded.
      secureCodingLogic.processFinished(false, ncdSaveDir.getAbsolutePath(), null);
      return StandardBatchReturnCode.RETURNCODE_OK;
   }

   private void saveReportFile(CustomerNcdDataPropepertiesReader reader, FA fa) throws EsysAppException
   {
      final StringBuilder text = new StringBuilder();
      // Each report entry's message is followed by CRLF, in monitor order.
      for (ReportEntry e : monitor.getReport())
      {
         text.append(e.getMessage()).append("\r\n");
      }

      // The millisecond timestamp gives names like FailureReport_<yyyyMMdd_HHmmss_SSS>.txt, which
      // keeps runs in the same second apart.
      final String timestamp = TimeUtils.getTimestamp("yyyyMMdd_HHmmss_SSS");
      final String reportName = "FailureReport_" + timestamp + ".txt"; //$NON-NLS-1$
      final String vin = FalLogic.getVinFromFa(fa).getVIN();

      File signedPath = reader.getSignNcdPath();

      if (signedPath == null)
      {
         signedPath = SecureCodingUtils.getSignedNCDPath();
      }
      // Resulting path is <signDir>/<VIN>/FailureReport_….txt; the VIN folder is created first if
      // needed.
      final File reportFile = new File(signedPath, vin + File.separator + reportName);
      try
      {
         EsysFileUtils.makeDirsIfNotExist(reportFile.getParentFile());
         EsysFileUtils.saveFile(reportFile, text.toString(), StandardCharsets.UTF_8);
      }
      catch (IOException e)
      {
         // An IOException while creating the folder or writing the file is wrapped as C293 with
         // the report's absolute path.
         throw new EsysAppException("C293",
               new Object[]
               {reportFile.getAbsolutePath()}, e);
      }
   }

}
