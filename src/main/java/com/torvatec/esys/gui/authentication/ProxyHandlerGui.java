package com.torvatec.esys.gui.authentication;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.proxy.AbstractProxyHandler;
import com.torvatec.esys.gui.Messages;

import java.awt.Frame;
import java.awt.GridLayout;
import java.net.URI;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Proxy handling of the desktop program: the proxy user and password are asked for in a dialog
 * over the main window.
 */
public class ProxyHandlerGui extends AbstractProxyHandler {

    public ProxyHandlerGui() {
        super();
        setDialogUsage(true);
    }

    /**
     * Applies the proxy settings before a call of a REST backend. Hosts in the exception list are
     * reached without the proxy.
     */
    public void handleProxyForRestApi(URI uri, IProgressMonitor monitor) throws EsysException {
        if (uri == null) {
            throw new EsysException("G258");
        }
        handleProxyForPsdz(monitor);
    }

    @Override
    protected char[] readProxyPassword(String user) throws EsysException {
        JTextField userField = new JTextField(user == null ? "" : user, 20);
        JPasswordField passwordField = new JPasswordField(20);
        JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
        panel.add(new JLabel(Messages.getString("ProxyHandlerGui.user")));
        panel.add(userField);
        panel.add(new JLabel(Messages.getString("ProxyHandlerGui.password")));
        panel.add(passwordField);
        Frame[] frames = Frame.getFrames();
        Frame owner = frames.length > 0 ? frames[0] : null;
        int answer = JOptionPane.showConfirmDialog(owner, panel, Messages.getString("ProxyHandlerGui.title"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (answer != JOptionPane.OK_OPTION) {
            throw new UserCanceledException();
        }
        CredentialsManager.setProxyUsername(userField.getText().trim());
        return passwordField.getPassword();
    }
}
