package org.semanticweb.owl.apibinding;

import org.semanticweb.owl.model.OWLOntologyManager;

/**
 * Stand-in for OWL API 2's OWLManager (stubs/): hands out a manager over OWL API 5's.
 */
public class OWLManager {

    public static OWLOntologyManager createOWLOntologyManager() {
        return new OWLOntologyManager(org.semanticweb.owlapi.apibinding.OWLManager.createOWLOntologyManager());
    }
}
