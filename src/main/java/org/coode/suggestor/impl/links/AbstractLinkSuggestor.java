/*
 * Base for link suggestors that keeps the reasoner and a set of vetoes shared by subclasses. A
 * subclass gathers candidate fillers, drops any that `isValidNode` rejects, and prunes the rest
 * with `filter` so only the most specific ones stay. It then wraps each survivor as a `Link`.
 */
package org.coode.suggestor.impl.links;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.api.LinkSuggestor;
import org.coode.suggestor.linkgraph.LinkVeto;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLObject;

abstract class AbstractLinkSuggestor implements LinkSuggestor {

    protected Logger logger = Logger.getLogger(AbstractLinkSuggestor.class);

    private DLReasoner reasoner;

    private Set<LinkVeto> vetos = new HashSet<LinkVeto>();

    public AbstractLinkSuggestor(DLReasoner reasoner) {
        this.reasoner = reasoner;
    }

    public void addVeto(LinkVeto veto) {
        vetos.add(veto);
    }

    public void clearVetos() {
        vetos.clear();
    }

    /**
     * A node passes only if every registered veto accepts it, so with no vetoes any node passes.
     */
    protected boolean isValidNode(OWLObject node) {
        for (LinkVeto veto : vetos) {
            if (!veto.isValidNode(node)) {
                return false;
            }
        }
        return true;
    }

    public final DLReasoner getReasoner() {
        return reasoner;
    }

    /**
     * Copies the input and removes from the copy every reasoner ancestor of any member, leaving
     * the input untouched. For example, for {A, B} where A is an ancestor of B, A is removed and
     * {B} is returned. If the reasoner fails for one description, the error is logged and that
     * description's ancestors stay in.
     */
    protected Set<OWLDescription> filter(Set<? extends OWLDescription> clses) {
        Set<OWLDescription> specClasses = new HashSet<OWLDescription>(clses);
        for (OWLDescription cls : clses) {
            try {
                Set<OWLClass> ascendants = getReasoner().getAncestorClasses(cls);
                if (ascendants.size() > 0) {
                    specClasses.removeAll(ascendants);
                }
            }
            catch (OWLReasonerException e) {
                logger.error(e);
            }
        }
        return specClasses;
    }
}
