package org.coode.suggestor.impl;

import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.api.FillerSuggestor;
import org.coode.suggestor.api.LinkSuggestor;
import org.coode.suggestor.api.PropertySuggestor;
import org.coode.suggestor.api.SuggestorManager;
import org.coode.suggestor.impl.links.CombinedSuggestor;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLOntologyManager;

/**
 * Creates the reasoner and suggestors lazily, and gives every component the same reasoner
 * instance.
 */
public class SuggestorManagerImpl implements SuggestorManager {

	// all components share the same reasoner
	private DLReasoner r;

	private OWLOntologyManager mngr;

	private PropertySuggestor ps;

	private FillerSuggestor fs;

	private LinkSuggestor ls;

	// if we are disposed we can no longer create new components - the idea
	// being that the calling class should discard the reference to
	// the SuggestorManager once it has been disposed
	private boolean managerIsDead = false;

	/**
	 * Other components of the manager are only created lazily.
	 */
	public SuggestorManagerImpl(OWLOntologyManager mngr) {
		this.mngr = mngr;
	}

	public OWLOntologyManager getOWLOntologyManager() {
		return this.mngr;
	}

	public OWLDataFactory getOWLDataFactory() {
		return mngr.getOWLDataFactory();
	}

	/**
	 * Override in subclasses to provide different default implementation:
	 * 0 for FaCT++, 1 for Pellet
	 */
	protected int getDefaultReasonerType() {
		return 0;
	}

	/**
	 * The reasoner is built and classified once, on the first request. A failure here ends the
	 * process with status -1. After dispose this returns null.
	 */
	public DLReasoner getReasoner() {
		try {
			if (r == null && !managerIsDead) {
				if (getDefaultReasonerType() == 0)
					this.r = new FactPPDLReasoner(mngr);
				else if (getDefaultReasonerType() == 1)
					this.r = new PelletDLReasoner(mngr);
				r.classify();
			}
		}
		catch (OWLException e) {
			e.printStackTrace();
			System.exit(-1);
		}
		return r;
	}

	public LinkSuggestor getLinkSuggestor() {
		if (ls == null && !managerIsDead) {
			// Asking for the link suggestor first creates the filler suggestor and the reasoner it
			// depends on.
			ls = new CombinedSuggestor(getFillerSuggestor(), getReasoner());
		}
		return ls;
	}

	public void dispose() {
		// With the dead flag set, every getter returns null from now on instead of rebuilding
		// components.
		r = null;
		mngr = null;
		ps = null;
		fs = null;
		ls = null;
		managerIsDead = true;
	}

	public PropertySuggestor getPropertySuggestor() {
		if (ps == null && !managerIsDead) {
			ps = new PropertySuggestorImpl(getReasoner(), mngr);
		}
		return ps;
	}

	public FillerSuggestor getFillerSuggestor() {
		if (fs == null && !managerIsDead) {
			fs = new FillerSuggestorImpl(getReasoner(), mngr);
		}
		return fs;
	}

}
