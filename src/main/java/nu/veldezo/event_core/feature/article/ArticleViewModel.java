/*
 * Backs a single-article screen. It reads the required articleId from the SavedStateHandle and
 * exposes a live query of that article row plus a summary mapped from it. It then starts a
 * coroutine that loads the article by the same id.
 */
package nu.veldezo.event_core.feature.article;

import a8.d0_2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.u1_2;
import androidx.lifecycle.MediatorLiveData;

import article.ArticleSource;
import article.LoadArticleCoroutine;

import base.BaseViewModel;

import bf.q0_2;

import dao.ArticleDaoImpl;

import h8.l_2;

import java.util.TreeMap;

import mapping.MapFunction;

import q5.f0_2;

import app.repository.ArticleRepository;

import rf.j_2;

public final class ArticleViewModel extends BaseViewModel {

    public final ArticleRepository articleRepository;

    public final ArticleSource articleSource;

    public final long articleId;

    public final MediatorLiveData article;

    public final MediatorLiveData articleSummary;

    public ArticleViewModel(SavedStateHandle handle, ArticleRepository articleRepository, ArticleSource articleSource) {
        j_2.o("handle", handle);
        j_2.o("articleRepository", articleRepository);
        this.articleRepository = articleRepository;
        this.articleSource = articleSource;
        // A missing key and a null value are rejected separately, with different messages, before
        // any query is built.
        if (!handle.a.containsKey("articleId")) {
            throw new IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue");
        }
        Long articleIdArg = (Long) handle.b("articleId");
        if (articleIdArg == null) {
            throw new IllegalArgumentException("Argument \"articleId\" of type long does not support null values");
        }
        long longValue = articleIdArg.longValue();
        this.articleId = longValue;
        // Observes the article row through the database's invalidation tracker
        ArticleDaoImpl articleDao = (ArticleDaoImpl) articleRepository.articleDao;
        TreeMap queryPool = f0_2.j0;
        // The query has a single placeholder, and the next line binds articleId to it at index 1.
        f0_2 query = d0_2.s(1, "SELECT * FROM article WHERE id=? LIMIT 1");
        query.b0(1, longValue);
        this.article = l_2.v(articleDao.database.e.b(new String[]{"article"}, new androidx.camera.core.impl.utils.executor.b_2(articleDao, query, 5)));
        // articleSummary is derived from article, so it follows each change of the article row.
        this.articleSummary = l_2.W(this.article, new MapFunction(4));
        // The load is launched last, after every field above is assigned. The coroutine receives
        // this view model and the same id used by the query.
        q0_2.w(u1_2.f(this), null, null, new LoadArticleCoroutine(this, longValue, null), 3);
    }
}
