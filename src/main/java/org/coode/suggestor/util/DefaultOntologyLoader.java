package org.coode.suggestor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Properties;

import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLOntologyURIMapper;

/**
 * Loads ontologies and their imports into a manager. A mapping file, in Java properties form,
 * names for an ontology URI the local document to read instead, as a path relative to the mapping
 * file; the ':' of a URI is written '\:' there. Without a mapping file each ontology is read from
 * its own URI.
 */
public class DefaultOntologyLoader implements OntologyLoader {

    private OWLOntologyManager mngr;

    public DefaultOntologyLoader(OWLOntologyManager mngr, String mappingFile) throws OWLException {
        this.mngr = mngr;
        if (mappingFile != null) {
            final File mapping = new File(mappingFile);
            final Properties documents = new Properties();
            try (InputStream in = new FileInputStream(mapping)) {
                documents.load(in);
            }
            catch (IOException e) {
                throw new OWLException("Could not read the mapping file " + mapping, e);
            }
            mngr.addURIMapper(new OWLOntologyURIMapper() {
                public URI getPhysicalURI(URI ontologyURI) {
                    String document = documents.getProperty(ontologyURI.toString());
                    return document == null ? null
                            : new File(mapping.getAbsoluteFile().getParentFile(), document).toURI();
                }
            });
        }
    }

    public OWLOntology loadOntology(URI ontologyURI) throws OWLException {
        return mngr.loadOntology(ontologyURI);
    }
}
