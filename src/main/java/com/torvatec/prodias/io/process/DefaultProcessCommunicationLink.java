/*
 * Concrete process link that adds nothing to its base class, so construction fails with
 * IOException if the process has already exited.
 */
package com.torvatec.prodias.io.process;

import java.io.IOException;

public class DefaultProcessCommunicationLink
    extends AbstractProcessCommunicationLink
{
    public DefaultProcessCommunicationLink(final Process pProcess)
        throws IOException
    {
        super(pProcess);
    }
}
