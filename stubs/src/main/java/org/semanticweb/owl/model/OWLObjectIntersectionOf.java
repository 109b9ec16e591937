package org.semanticweb.owl.model;

import java.util.Set;

/**
 * Stand-in for OWL API 2's OWLObjectIntersectionOf (stubs/): each one holds OWL API 5's
 * OWLObjectIntersectionOf.
 */
public interface OWLObjectIntersectionOf extends OWLDescription {

    Set<OWLDescription> getOperands();
}
