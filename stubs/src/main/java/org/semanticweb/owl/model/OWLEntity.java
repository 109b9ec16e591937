package org.semanticweb.owl.model;

import java.net.URI;

/**
 * Stand-in for OWL API 2's OWLEntity (stubs/): a named class or property.
 */
public interface OWLEntity extends OWLObject {

    URI getURI();
}
