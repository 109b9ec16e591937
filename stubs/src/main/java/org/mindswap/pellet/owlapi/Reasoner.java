package org.mindswap.pellet.owlapi;

import org.semanticweb.owl.inference.OWLReasonerAdapter;

import org.semanticweb.owlapi.reasoner.SimpleConfiguration;

import openllet.owlapi.OpenlletReasonerFactory;

/**
 * Stand-in for the Pellet binding of OWL API 2 (stubs/): Pellet is replaced by Openllet, its
 * continuation, over OWL API 5. The manager is given by setManager before loadOntologies.
 */
public class Reasoner extends OWLReasonerAdapter {

    public Reasoner() {
        super(null, OpenlletReasonerFactory.getInstance(), new SimpleConfiguration());
    }
}
