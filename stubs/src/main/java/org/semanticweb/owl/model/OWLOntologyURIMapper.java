package org.semanticweb.owl.model;

import java.net.URI;

/**
 * Stand-in for OWL API 2's OWLOntologyURIMapper (stubs/): says which document holds an
 * ontology; OWLOntologyManager hands it on to OWL API 5 as an OWLOntologyIRIMapper.
 */
public interface OWLOntologyURIMapper {

    /**
     * Gives the document to read for an ontology URI, or null to leave it to the next mapper.
     */
    URI getPhysicalURI(URI ontologyURI);
}
