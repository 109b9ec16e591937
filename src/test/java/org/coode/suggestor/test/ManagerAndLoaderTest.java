/*
 * Checks three services: the suggestor manager hands one reasoner to its suggestors and drops all
 * of them on dispose; a UnitMonitor given to both suggestors counts their calls, inner ones
 * included; and DefaultOntologyLoader resolves ontology URIs through a properties mapping file,
 * failing with an OWLException that names the file or document it could not read.
 */
package org.coode.suggestor.test;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.URI;

import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.example.SuggestorExample;
import org.coode.suggestor.util.DefaultOntologyLoader;
import org.coode.suggestor.util.UnitMonitor;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLOntologyManager;

/**
 * The suggestor manager, the monitor it hands on, and the loading of ontologies through a mapping
 * file, on the example's documents.
 */
public class ManagerAndLoaderTest extends SmallOntologyTestCase {

    public void testManagerSharesOneReasonerUntilDisposed() throws OWLException {
        // Each pass's initEmpty builds a manager for reasonerType, FaCT++ for 0 and Pellet for 1.
        for (reasonerType = 0; reasonerType <= 1; reasonerType++) {
            initEmpty();
            DLReasoner r = sm.getReasoner();
            assertEquals(reasonerType == 0 ? "FaCT++" : "Pellet", r.getId());
            assertSame(r, sm.getLinkSuggestor().getReasoner());
            assertSame(r, sm.getReasoner());
            assertNotNull(sm.getPropertySuggestor());
            // After dispose the manager returns null for the reasoner and for every suggestor; the
            // next pass's initEmpty gives working ones again.
            sm.dispose();
            assertNull(sm.getReasoner());
            assertNull(sm.getPropertySuggestor());
            assertNull(sm.getFillerSuggestor());
            assertNull(sm.getLinkSuggestor());
        }
    }

    public void testMonitorRecordsCalls() throws OWLException {
        initEmpty();
        OWLClass a = cls("A");
        OWLObjectProperty p = prop("p");
        add(sub(a, df.getOWLObjectSomeRestriction(p, df.getOWLThing())));
        UnitMonitor<String> monitor = new UnitMonitor<String>();
        // Both suggestors share one monitor; their PS: and FS: prefixes keep the counts apart.
        sm.getPropertySuggestor().setMonitor(monitor);
        sm.getFillerSuggestor().setMonitor(monitor);
        // One direct call each, yet isImpossibleProperty counts 1 and isImpossibleFiller 2:
        // isPossibleProperty and isPossibleFiller each make one such call inside, which the
        // monitor records too.
        sm.getPropertySuggestor().isPossibleProperty(p, a);
        sm.getFillerSuggestor().isPossibleFiller(a, p, a);
        sm.getFillerSuggestor().isImpossibleFiller(a, p, a);
        String counts = monitor.toString();
        assertTrue(counts, counts.contains("PS:isPossibleProperty=1"));
        assertTrue(counts, counts.contains("PS:isImpossibleProperty=1"));
        assertTrue(counts, counts.contains("FS:isPossibleFiller=1"));
        assertTrue(counts, counts.contains("FS:isImpossibleFiller=2"));
    }

    public void testLoaderFollowsMappingFile() throws OWLException, IOException {
        OWLOntologyManager mngr = OWLManager.createOWLOntologyManager();
        URI pizza = URI.create(SuggestorExample.PIZZA_ONTOLOGY);
        // The mapping file points the pizza URI and the food ontology loaded with it at local
        // documents; loading pizza leaves exactly those two in the fresh manager.
        assertEquals(pizza, new DefaultOntologyLoader(mngr, "example/mapping.properties").loadOntology(pizza).getURI());
        assertNotNull(mngr.getOntology(URI.create("http://www.example.org/ontologies/food.owl")));
        assertEquals(2, mngr.getOntologies().size());

        try {
            // A mapping file that cannot be found fails at construction, before any load.
            new DefaultOntologyLoader(mngr, "example/missing.properties");
            fail();
        }
        catch (OWLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("missing.properties"));
        }

        File mapping = File.createTempFile("mapping", ".properties");
        mapping.deleteOnExit();
        try (Writer out = new FileWriter(mapping)) {
            // The backslash, doubled in Java, escapes the colon, which the properties format would
            // otherwise take as the end of the key.
            out.write("http\\://www.example.org/ontologies/other.owl = missing.owl\n");
        }
        try {
            // Here the mapping file exists but the document it names does not, so loadOntology
            // fails and names that document.
            new DefaultOntologyLoader(OWLManager.createOWLOntologyManager(), mapping.getPath())
                    .loadOntology(URI.create("http://www.example.org/ontologies/other.owl"));
            fail();
        }
        catch (OWLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("missing.owl"));
        }
    }
}
