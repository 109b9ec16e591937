package org.semanticweb.owl.model;

import java.net.URI;

/**
 * Stand-in for OWL API 2's OWLOntologyURIMapper (stubs/): maps an ontology URI to the document that holds it (OWL API 5's OWLOntologyIRIMapper).
 */
public interface OWLOntologyURIMapper {

    /**
     * Gives the document to read for an ontology URI, or null to leave it to the next mapper.
     */
    URI getPhysicalURI(URI ontologyURI);
}
