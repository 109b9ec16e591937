/*
 * Adapts a Pellet reasoner to OWLDLReasoner: the constructor binds Pellet to the ontology manager
 * and loads that manager's ontologies, and getOWLReasoner hands Pellet to the base class for all
 * reasoning.
 */
package org.coode.suggestor.impl;

import java.util.List;

import org.mindswap.pellet.owlapi.Reasoner;
import org.semanticweb.owl.inference.OWLReasoner;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLOntologyChange;
import org.semanticweb.owl.model.OWLOntologyManager;

class PelletDLReasoner extends OWLDLReasoner
{

	private Reasoner pellet;


	public PelletDLReasoner(OWLOntologyManager mngr)
					throws OWLException
	{
		super(mngr);
		this.pellet = new Reasoner();

		pellet.setManager(mngr);
		pellet.loadOntologies(mngr.getOntologies());
	}

	public String getId(){
		return "Pellet";
	}

	@Override
	protected OWLReasoner getOWLReasoner()
	{
		return pellet;
	}

	public void ontologiesChanged(List<? extends OWLOntologyChange> changes)
	{
		// A null change list is ignored rather than forwarded to Pellet.
		if (changes != null)
			pellet.ontologiesChanged(changes);
	}
}
