package com.torvatec.esys.domain.psdzdataindex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.base.index.PsdzDataIndexUtil;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.PsdzDataIndex;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.TContainer;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.TElement;

class PsdzDataIndexFileManagerTest {

    @Test
    void addsTwoContainersAndRemovesOneKeepingTheSharedSwe(@TempDir Path home) throws Exception {
        PropertyManager.setProperty("Path.PsdzHome", home.toString());
        PsdzDataIndexFileManager manager = new PsdzDataIndexFileManager();
        manager.updateIndexFile();
        assertTrue(containers(manager, home).isEmpty());

        Path cafd = Files.createDirectories(home.resolve("psdzdata/swe/cafd"));
        String shared = Files.writeString(cafd.resolve("cafd_0000abcd.caf.001_002_003"), "a").toString().replace('\\', '/');
        Path own = Files.writeString(cafd.resolve("cafd_0000beef.caf.002_000_001"), "b");
        Path projectA = Files.createDirectories(home.resolve("psdzdata/mainseries/F001/PROJ_A"));
        Path projectB = Files.createDirectories(home.resolve("psdzdata/mainseries/F001/PROJ_B"));

        manager.prepareForUpdatingIndexFile("C1", "PROJ_A", new List<?>[] { List.of(shared, own.toString().replace('\\', '/'), "x/swe/fafp/fa.xml") });
        manager.prepareForUpdatingIndexFile("C2", "PROJ_B", new List<?>[] { List.of(shared) });
        assertEquals(List.of("C1", "C2"), containers(manager, home));

        manager.prepareToDeleteSelectedContainers(List.of("C1"));

        PsdzDataIndex index = (PsdzDataIndex) manager.open(home.resolve("psdzdata/temp/psdzdata_index.xml").toFile());
        assertEquals(List.of("C2"), containers(manager, home));
        assertEquals(1, index.getSgbmIDs().getElement().size());
        TElement left = index.getSgbmIDs().getElement().get(0);
        assertEquals("CAFD_0000ABCD_001_002_003", PsdzDataIndexUtil.toString(left.getSgbmid()));
        assertEquals("C2", left.getContainers().getContainer().get(0).getPdxContainer());
        assertTrue(new File(shared).exists());
        assertFalse(Files.exists(own));
        assertFalse(Files.exists(projectA));
        assertTrue(Files.exists(projectB));
    }

    private static List<String> containers(PsdzDataIndexFileManager manager, Path home) throws Exception {
        PsdzDataIndex index = (PsdzDataIndex) manager.open(home.resolve("psdzdata/temp/psdzdata_index.xml").toFile());
        manager.setModel(null);
        return index.getImportedContainers().getContainer().stream().map(TContainer::getPdxContainer).collect(Collectors.toList());
    }
}
