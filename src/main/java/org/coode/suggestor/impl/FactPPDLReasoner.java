package org.coode.suggestor.impl;

import java.util.List;

import org.semanticweb.owl.inference.OWLReasoner;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLOntologyChange;
import org.semanticweb.owl.model.OWLOntologyManager;

import uk.ac.manchester.cs.factplusplus.owlapi.Reasoner;

/**
 * Wraps a FaCT++ reasoner. It loads only the ontologies the manager holds at construction, and
 * later edits arrive through ontologiesChanged.
 */
class FactPPDLReasoner extends OWLDLReasoner
{

	private Reasoner fact;


	public FactPPDLReasoner(OWLOntologyManager mngr)
					throws OWLException
	{
		super(mngr);
		this.fact = new Reasoner(mngr);

		fact.loadOntologies(mngr.getOntologies());
	}

	public String getId(){
		return "FaCT++";
	}

	@Override
	protected OWLReasoner getOWLReasoner()
	{
		return fact;
	}

	public void ontologiesChanged(List<? extends OWLOntologyChange> changes)
	{
		if (changes != null)
			fact.ontologiesChanged(changes);
	}
}
