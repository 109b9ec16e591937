package org.semanticweb.owl.model;

import java.util.Set;

/**
 * Stand-in for OWL API 2's OWLObjectIntersectionOf (stubs/): an intersection of class expressions.
 */
public interface OWLObjectIntersectionOf extends OWLDescription {

    Set<OWLDescription> getOperands();
}
