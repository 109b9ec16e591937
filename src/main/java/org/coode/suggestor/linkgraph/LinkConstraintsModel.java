/*
 * Sets up, for one base description, the link graphs and property set that link suggestions are
 * drawn from. The constructor checks the base and records its sanctioned object properties. It
 * installs a grounding veto on the manager's link suggestor, then builds one CachedLinkGraph for
 * each description that currently fills an object property of the base. getResults wraps those
 * graphs in a LinkResultModel for a chosen property, adding a proxy property whose fillers are
 * reported directly when that property matches.
 */
package org.coode.suggestor.linkgraph;

import java.util.HashSet;
import java.util.Set;

import org.coode.suggestor.api.SuggestorManager;
import org.coode.suggestor.exception.InconsistentClassException;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLPropertyExpression;

public class LinkConstraintsModel {

    private SuggestorManager sm;

    private OWLDescription base;

    private Set<OWLPropertyExpression> sanctionedProps;
    
    private OWLObjectProperty linkDirectproxy;

    private OWLObjectProperty linkDirectproperty;

    private Set<CachedLinkGraph> graphs;

    public LinkConstraintsModel(OWLDescription base, Set<OWLPropertyExpression> linkingProperties, SuggestorManager sm)
            throws OWLException {
        // With no proxy pair, getResults never adds a proxy, since no property equals null.
        this(base, linkingProperties, sm, null, null);
    }


    public LinkConstraintsModel(OWLDescription base, Set<OWLPropertyExpression> linkingProperties, SuggestorManager sm,
            OWLObjectProperty linkDirectproxy, OWLObjectProperty linkDirectproperty) throws OWLException {
        sanctionedProps = new HashSet<OWLPropertyExpression>();
        graphs = new HashSet<CachedLinkGraph>();
        this.base = base;
        this.sm = sm;
        this.linkDirectproxy = linkDirectproxy;
        this.linkDirectproperty = linkDirectproperty;

        // A null base also fails this test and ends in InconsistentClassException; sm is only used
        // once base is non-null.
        if (base != null && sm.getReasoner().isConsistent(base)) {
            Set<OWLObjectPropertyExpression> requiredProps = sm.getPropertySuggestor().getCurrentObjectProperties(base,
                    true);



            sanctionedProps.addAll(sm.getPropertySuggestor().getSanctionedObjectProperties(base, true));

            // The link suggestor is reached through the manager, so any vetoes it held are dropped
            // and this model's veto replaces them; building another model replaces it again.
            sm.getLinkSuggestor().clearVetos();
            sm.getLinkSuggestor().addVeto(
                    new GroundingClassLinkVeto(sm.getFillerSuggestor(), base, sanctionedProps));


            // A set, so a filler reached through several properties gets a single graph; fillers
            // that are not descriptions are left out.
            Set<OWLDescription> causes = new HashSet<OWLDescription>();
            for (OWLPropertyExpression p : requiredProps) {
                for (OWLObject cause : sm.getFillerSuggestor().getCurrentFillers(base, p, true)) {
                    if (cause instanceof OWLDescription) {
                        causes.add((OWLDescription) cause);
                    }
                }
            }

            for (OWLDescription cause : causes) {
                graphs.add(new CachedLinkGraph(cause, linkingProperties, sm, false));
            }
        } else {
            throw new InconsistentClassException("No results - inconsistent class " + base);
        }
    }

    public LinkResultModel getResults(OWLPropertyExpression prop) {
        LinkResultModel m = new LinkResultModel(prop, base, sm);
        if (prop.equals(linkDirectproperty)) {
            m.addProxy(linkDirectproxy);
        }
        m.addGraphs(graphs);
        return m;
    }

    public Set<OWLPropertyExpression> getPropertiesOnBase() {
        // The field itself is returned, so changes made by the caller reach this model.
        return sanctionedProps;
    }
}
