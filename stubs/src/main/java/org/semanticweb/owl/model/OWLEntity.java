package org.semanticweb.owl.model;

import java.net.URI;

/**
 * Stand-in for OWL API 2's OWLEntity (stubs/): each one holds OWL API 5's OWLEntity. It is a named
 * class or property.
 */
public interface OWLEntity extends OWLObject {

    URI getURI();
}
