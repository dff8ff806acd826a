/*
 * Sets up, reports and removes the HTTP proxy for batch runs. setProxy parses a proxy config file
 * and echoes it to the console. If the file requires authentication, it asks for the proxy login,
 * then writes the proxy.* properties. It then checks the route with a deliberately failing SCB
 * permission call and saves the properties only if that check passes. readStatusProxy prints the
 * data held by a lazily created ProxyHandlerBatch, and removeProxy resets the proxy and saves
 * proxy.useProxy=false. The settings live in the static PropertyManager and CredentialsManager;
 * testProxyValid overwrites the SCB credentials and access point there for the duration of the
 * check and restores them afterwards.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.backend.HttpHeaderHelper;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.ProxyPropertiesReader;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.proxy.AbstractProxyHandler;
import com.torvatec.esys.domain.proxy.ProxyHandlerBatch;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.log4j.Logger;

public class ProxyBatchLogic extends AbstractBatchLogic
{

   /**
    * Holds the handler; all access goes through getProxyHandler, which creates it on first use.
    */
   private ProxyHandlerBatch proxyHandler;

   public ProxyBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor)
   {
      super(out, console, Logger.getLogger(ProxyBatchLogic.class));
   }

   /**
    * Builds the handler once per instance and passes this logic to it, so later calls share the
    * same handler and its proxy data.
    */
   private ProxyHandlerBatch getProxyHandler()
   {
      if (proxyHandler == null)
      {
         proxyHandler = new ProxyHandlerBatch(this);
      }
      return proxyHandler;
   }

   /**
    * Parses the file eagerly, so a bad file fails setProxy before any proxy state or credentials
    * are changed.
    */
   private ProxyPropertiesReader readProxyConfigurationFile(File configurationFile) throws EsysException
   {
      final ProxyPropertiesReader propertiesReader =
            new ProxyPropertiesReader(new BatchConfigFile(configurationFile));
      propertiesReader.read();

      return propertiesReader;
   }

   /**
    * Prints the parsed values between marker lines; only the username is shown, no password getter
    * is called.
    */
   private void logProperties(ProxyPropertiesReader proxyProperties)
   {
      logConsole("***Proxy config***", true);

      logConsole("PROXY_HOST: " + proxyProperties.getHost(), true);
      logConsole("PROXY_PORT: " + proxyProperties.getPort(), true);
      logConsole("PROXY_AUTH: " + proxyProperties.isProxyAuth(), true);
      logConsole("PROXY_USERNAME: " + proxyProperties.getProxyUsername(), true);
      logConsole("PROXY_EXCLUDE_LIST: " + proxyProperties.getUrlExcludeList(), true);

      logConsole("***Proxy config***", true);
   }

   /**
    * Writes to PropertyManager in memory only; setProxy saves after the proxy test. The exclude
    * list is joined with a ';' after every entry, e.g. ["a.com","b.com"] becomes "a.com;b.com;",
    * and a null or empty list becomes "".
    */
   private void setProxyProperties(ProxyPropertiesReader proxyProperties) throws EsysException
   {
      // proxy.useProxy is forced to true whatever the file contains.
      PropertyManager.setProperty("proxy.useProxy", "true");
      PropertyManager.setProperty("proxy.Host", proxyProperties.getHost());
      PropertyManager.setProperty("proxy.Port", Integer.toString(proxyProperties.getPort()));
      PropertyManager.setProperty("proxy.authRequired", Boolean.toString(proxyProperties.isProxyAuth()));

      final StringBuilder sb = new StringBuilder();
      final List<String> urlExcludeList = proxyProperties.getUrlExcludeList();
      if (urlExcludeList != null)
      {
         for (String singleUrl : urlExcludeList)
         {
            sb.append(singleUrl).append(";");
         }
      }
      PropertyManager.setProperty("proxy.exceptionUrl", sb.toString());
   }

   /**
    * Only proxy.useProxy is switched off; host, port, auth and exception URL keys keep their
    * values. Unlike setProxyProperties, this saves at once.
    */
   private void resetProxyPropertyIsNeeded() throws EsysException
   {
      PropertyManager.setProperty("proxy.useProxy", "false");
      PropertyManager.saveProperties();
   }

   // API
   public IBatchReturnCode readStatusProxy()
   {
      // Every value shown here comes from the handler's proxy data; no config file is read.
      if (getProxyHandler().getProxyData().isProxyNeeded())
      {
         String proxyHost = getProxyHandler().getProxyData().getProxyHost();
         int proxyPort = getProxyHandler().getProxyData().getProxyPort();
         boolean proxyAuthRequired = getProxyHandler().getProxyData().isAuthNeeded();
         List<String> proxyExceptionList = getProxyHandler().getProxyData().getUrlExcludeList();

         logConsole(Messages.getString("C646"), false); //$NON-NLS-1$

         // The host:port line is skipped when the host is empty.
         if (!proxyHost.isEmpty())
         {
            logConsole(proxyHost + ":" + proxyPort, false); //$NON-NLS-1$
         }

         if (proxyAuthRequired)
         {
            logConsole(Messages.getString("C647"), false); //$NON-NLS-1$
         }
         else
         {
            logConsole(Messages.getString("C648"), false); //$NON-NLS-1$
         }
         if (proxyExceptionList.isEmpty())
         {
            logConsole(Messages.getString("C649"), false); //$NON-NLS-1$
         }
         else
         {
            logConsole(Messages.getString("C650"), false); //$NON-NLS-1$

            // Exception URLs go through log, one entry each, not through logConsole.
            proxyExceptionList.forEach(this::log);
         }
      }
      else
      {
         logConsole(Messages.getString("C645"), false); //$NON-NLS-1$
      }

      // Both branches end with OK.
      return StandardBatchReturnCode.RETURNCODE_OK;
   }

   // API
   public IBatchReturnCode setProxy(File proxyConfigFile, boolean useDialog) throws EsysException
   {
      // Reading first means an invalid file aborts before resetProxy or the username change.
      final ProxyPropertiesReader proxyProperties = readProxyConfigurationFile(proxyConfigFile);
      logProperties(proxyProperties);

      CredentialsManager.setProxyUsername(proxyProperties.getProxyUsername());
      AbstractProxyHandler.resetProxy();

      // at first activate proxy to use a correct proxy authenticator with manual user handling
      // the following asking for proxy login uses the credentials relevant for SCB

      if (proxyProperties.isProxyAuth())
      {
         // The dialog flag has to be set before askUserForLogIn; both run only when the file
         // requires proxy authentication.
         getProxyHandler().setDialogUsage(useDialog);
         getProxyHandler().askUserForLogIn();
      }

      // Properties are set in memory before the test. An EsysException from testProxyValid skips
      // the save, but the in-memory values stay set.
      setProxyProperties(proxyProperties);
      testProxyValid();

      PropertyManager.saveProperties();

      // C640 is logged only while the developer licence reports a login.
      if (SWLDeveloperLicence.getInstance().isLoggedIn())
      {
         logConsole(Messages.getString("C640"), true); //$NON-NLS-1$
      }

      return StandardBatchReturnCode.RETURNCODE_OK;
   }

   /**
    * Returns normally when the permission check fails with message "C630", which is taken as proof
    * the proxy route reached the backend, or when the check returns without error. Any other
    * exception is rethrown as C644 with the permission URL list. The finally block restores the
    * backed-up values in every case.
    */
   private void testProxyValid() throws EsysException
   {
      // Backup properties & credentials for SCB
      final String originalProperty = CodingPropertiesUtils.getSwlSecAccessPointType();
      // Both values are captured before being overwritten, so the finally block can put them back.
      final UsernamePasswordCredentials originalCredentials = CredentialsManager.getSwlSecCredentials();

      // try to connect scb with not existing SCB credentials to test proxy setting
      // even if proxy is not need or properly configured
      // following connection error (unknownHost or not authorized) indicates successful proxy settings

      // set not existing SCB credentials
      CredentialsManager.setSwlSecCredentials(new UsernamePasswordCredentials("invalidUser", "invalidPass"));
      CodingPropertiesUtils
            .setSwlSecAccessPointType(EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_02_INTERNET.getAsProperty());

      // The URL list is fetched while the internet access point is active and is used only in the
      // C643 and C644 messages.
      final List<String> checkPermissionUrlList = SecureCodingUtils.getCheckPermissionUrlsBasicAuth();

      // set proxy via HTTP header and call PSdZ function
      try
      {
         // The proxy header is set from the handler's data before PSdZ is told to apply the proxy,
         // so the following call goes through it.
         HttpHeaderHelper.setHeader(getProxyHandler().getProxyData());
         getProxyHandler().handleProxyForPsdz(new NullProgressMonitor());

         // try to connect
         final ArrayList<String> emptyList = new ArrayList<>();
         final SecureCodingLogic secureCodingLogic = new SecureCodingLogic(new NullProgressMonitor());
         final SecureCodingConfigCto config = SecureCodingConfigUtils
               .createConfigForCheckSwlSecPermissions(SWLDeveloperLicence.AuthType.BASIC);
         secureCodingLogic.setSecureCodingConfig(config);
         secureCodingLogic.checkSwlSecPermissions(emptyList, emptyList);

         // we should never succeed with invalid SCB credentials
      }
      catch (Exception e)
      {
         // Exact string match: an exception with any other message, or with a null message,
         // becomes C644.
         if (!"C630".equals(e.getMessage()))
         {
            throw new EsysException("C644", new Object[]
            {
                  checkPermissionUrlList
            }, e);
         }
         log(Messages.getString("C643", new Object[]
         {
               checkPermissionUrlList
         }, Messages.GUI_MSG_SHORT));
      }
      finally
      {
         // restore original access point type
         CodingPropertiesUtils.setSwlSecAccessPointType(originalProperty);
         // set original SCB credentials
         CredentialsManager.setSwlSecCredentials(originalCredentials);
      }
   }

   // API
   public IBatchReturnCode removeProxy() throws EsysException
   {
      // Resets the live proxy before persisting useProxy=false, then reports C645.
      AbstractProxyHandler.resetProxy();
      resetProxyPropertyIsNeeded();
      logConsole(Messages.getString("C645"), true); //$NON-NLS-1$

      return StandardBatchReturnCode.RETURNCODE_OK;
   }

}
