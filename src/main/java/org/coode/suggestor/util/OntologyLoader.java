package org.coode.suggestor.util;

import java.net.URI;

import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLOntology;

/**
 * Loads an ontology, with its imports, into a manager.
 */
public interface OntologyLoader {

    OWLOntology loadOntology(URI ontologyURI) throws OWLException;
}
