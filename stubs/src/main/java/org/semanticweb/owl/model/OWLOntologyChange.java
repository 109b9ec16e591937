package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLOntologyChange (stubs/): a change that OWLOntologyManager applies
 * as its OWL API 5 counterpart.
 */
public abstract class OWLOntologyChange {

    abstract org.semanticweb.owlapi.model.OWLOntologyChange toOWLAPI5();
}
