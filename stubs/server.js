// Stand-in for the club's services, from data.json. Not rebuilt: sign-in (one user) and card billing
// (declines unless a test's own POST /billing/approve turns approval on).
const D=require('./data.json'),zlib=require('zlib'),PORT=+process.env.STUB_PORT||18560,B='http://127.0.0.1:'+PORT,CLUB=560,
 rnd=x=>Math.round(x*100)/100,png=n=>B+`/${n}.png`,img=n=>png('images/'+n),E=(code,error)=>{throw[code,{error}]},
 fields=(keys,row)=>Object.fromEntries(keys.split(' ').map((k,i)=>[k,row[i]])),
 T={},TL=D.teams.map(([id,name,abbr,div,r1,r2,stadium=name.split(' ').pop()],i,_,logo=png('logos/'+id))=>T[id]={name,abbr,div,
 r1,r2,pts:r1+r2,w:0,l:0,team:{id,name,abbreviation:abbr,logo},row:{teamId:id,name,logo},venue:{id:i+1,name:'Estadio '+stadium}}),
 SEC=D.sections.map(r=>fields('id name code description numbered price availability total sectionID zoneID min max multiple',r)),
 G=D.games.map(r=>(r=fields('pk day time away home code al hl hits errs live',r),r.abs={F:'F',O:'F',FR:'F',DR:'F',I:'L',S:'S'}[r.code]||'P',r)),
 at=(d,t,[h,m]=t.split(':'))=>new Date().setUTCHours(24*d+ +h,m,0,0),
 iso=ms=>new Date(ms).toISOString().replace(/\.\d+/,''),gd=g=>iso(at(g.day,g.time)),
 sum=s=>[...s].reduce((a,c)=>a+ +c,0),pv=x=>x.w/(x.w+x.l)||0,pct=x=>pv(x).toFixed(3).replace(/^0/,'');

for(const g of G)if(g.abs=='F'){const aw=sum(g.al)>sum(g.hl);T[aw?g.away:g.home].w++;T[aw?g.home:g.away].l++}
function game(g){
 const ln=/F|L/.test(g.abs),[balls,strikes,outs,top]=g.live||[0,0,0],tm=(l,i)=>({runs:sum(l),hits:g.hits[i],errors:g.errs[i]}),
 side=(id,l,t=T[id])=>({team:t.team,score:ln?sum(l):null,leagueRecord:{wins:t.w,losses:t.l,pct:pct(t)}});
 return{gamePk:g.pk,gameDate:gd(g),status:{abstractGameCode:g.abs,statusCode:g.code,
 detailedState:g.code=='PR'?'Postponed':{F:'Final',L:'In Progress',S:'Scheduled',P:'Pre-Game'}[g.abs]},
 teams:{away:side(g.away,g.al),home:side(g.home,g.hl)},
 linescore:ln?{currentInning:g.al.length,isTopInning:!!top,balls,strikes,outs,
 innings:[...g.al].map((c,i)=>({num:i+1,away:{runs:+c},home:g.hl[i]?{runs:+g.hl[i]}:{}})),
 teams:{away:tm(g.al,0),home:tm(g.hl,1)}}:null,venue:T[g.home].venue};
}

let user=D.user,cards=[D.card],seats={},rsvs={},nr=0,approve=false;
const isEv=g=>g.pk&&g.home==CLUB&&g.day>=0,evName=g=>[g.home,g.away].map(id=>T[id].name.split(' ')[0]).join(' vs '),
 sec=id=>SEC.find(s=>s.id==id),event=id=>G.find(g=>'ev'+g.pk==id&&isEv(g))||E(404,'Evento no encontrado'),
 order=(id,g,s,quantity,total,status,ms)=>({id,eventName:evName(g),date:gd(g),section:s.name,quantity,total,status,createdAt:iso(ms)}),
 orders=D.orders.map(([pk,s,n,d],i)=>order('O'+(i+1),G.find(g=>g.pk==pk),s=sec(s),n,s.price*n,'paid',at(d,'15:00'))).reverse(),
 left=(g,s,n=0)=>(seats[g.pk+s.id]??s.availability)-n,rsv=c=>rsvs[c]||E(404,'Reserva no encontrada'),
 full='No hay lugares suficientes',
 rsvOut=({g,s,done,...r},useBalance,balance=user.balance,ap=useBalance+''=='true'?Math.min(balance,r.subtotal):0)=>
 ({...r,balance,balanceApplied:ap,total:rnd(r.subtotal-ap)}),
 payment=(id,n,expires_at=iso(Date.now()+3*864e5))=>
 id=='conekta-oxxo-pay'?{type:'oxxo',reference:'9300'+(1e9+n),barcode_url:img('barcode'),store_name:'OXXO',expires_at}
 :id.endsWith('-spei')?{type:'spei',clabe:'646180'+(1e11+n),service_name:'STP',expires_at}
 :id=='kredito-api'?{type:'kredito',redirect_url:'https://kredito.example/'+n}:{type:'redirect',redirect_url:`https://pay.example/${id}/${n}`},

 crc=b=>{let c=-1;for(const x of b){c^=x;for(let k=0;k<8;k++)c=c>>>1^(c&1&&0xedb88320)}return~c>>>0},
 chunk=(type,data,b=Buffer.from([0,0,0,data.length,...Buffer.from(type),...data,0,0,0,0]))=>
 (b.writeUInt32BE(crc(b.subarray(4,-4)),b.length-4),b),
 image=h=>Buffer.concat([Buffer.from([137,80,78,71,13,10,26,10]),chunk('IHDR',[0,0,0,1,0,0,0,1,8,2,0,0,0]),
 chunk('IDAT',zlib.deflateSync(Buffer.from([0,h,h>>8,h>>16]))),chunk('IEND',[])]);

const routes={
'GET /stats/schedule':(q,b,_,ks=q.gamePks?.split(','),d=q.date||iso(at(0,'0:0')).slice(0,10))=>
 ({games:G.filter(g=>g.pk&&(ks?ks.includes(''+g.pk):gd(g).startsWith(d))).map(game)}),
'GET /stats/standings':()=>({
 records:D.divisions.map((division,k,_,rs=TL.filter(t=>t.div==k).sort((a,b)=>pv(b)-pv(a)||b.w-b.l-a.w+a.l),L=rs[0])=>
 ({division,teams:rs.map((t,i)=>({...t.row,w:t.w,l:t.l,pct:pct(t),gb:i?((L.w-t.w+t.l-L.l)/2).toFixed(1):'-',pts:t.pts}))})),
 points:TL.map(t=>({...t.row,firstRound:t.r1,secondRound:t.r2,total:t.pts})).sort((a,b)=>b.total-a.total)}),
'GET /stats/roster':q=>({roster:q.teamId==CLUB?D.roster.map(r=>({...fields('id name number position',r),photo:png('photos/'+r[0])})):[]}),
'GET /team/calendar':()=>({matches:G.filter(g=>g.home==CLUB||g.away==CLUB)
 .map((g,i,_,h=T[g.home],a=T[g.away])=>({id:i+1,date:at(g.day,g.time)/1e3,feedId:g.pk,isLocal:+(g.home==CLUB),
 homeTeamShortName:h.abbr,awayTeamShortName:a.abbr,homeTeamName:h.name,awayTeamName:a.name,venue:h.venue.name}))}),
'GET /team/media':(q,b,_,p=Math.max(1,q.page|0))=>({items:D.media.map(([title,description,d],i)=>({id:++i,title,description,
 image:img('media'+i),url:'https://team.example/noticias/'+i,date:at(d,'12:00')/1e3})).slice(p*5-5,p*5),next:p*5<D.media.length?p+1:null}),
'GET /team/config.json':()=>({images:Object.fromEntries('tickets results standing store bulletin roster'.split(' ').map(k=>[k,img(k)]))}),
'GET /account/user':()=>user,
'GET /account/cards':()=>({cards}),
'POST /account/cards':(q,{holder='',number,expiry,cvv},_,num=(''+number).replace(/\D/g,''),card={id:'card_'+(cards.length+1),
 holder:holder.trim(),last4:num.slice(-4),brand:{4:'visa',5:'mastercard',3:'amex'}[num[0]]||'otra',expiry})=>
 card.holder&&/^\d{15,16} (0[1-9]|1[0-2])\/\d\d \d{3,4}$/.test([num,expiry,cvv].join(' '))?(cards.push(card),card):E(400,'Tarjeta no válida'),
'GET /tickets/events':()=>({events:G.filter(isEv).map(g=>({id:'ev'+g.pk,name:evName(g),date:gd(g),image:img('event'),venue:T[g.home].venue}))}),
'GET /tickets/events/:/sections':(q,b,id,g=event(id))=>({sections:SEC.map(s=>({...s,availability:left(g,s)}))}),
'POST /tickets/reservations':(q,b,_,g=event(b.eventId),s=sec(b.sectionId)||E(404,'Sección no encontrada'),n=b.quantity,code='R'+ ++nr)=>
 n>=s.min&&n<=s.max&&n%s.multiple==0?left(g,s,n)<0?E(409,full)
 :rsvOut(rsvs[code]={code,eventId:b.eventId,sectionId:s.id,quantity:n,subtotal:rnd(s.price*n),g,s}):E(400,'Cantidad no válida'),
'GET /tickets/reservations/:':(q,b,id)=>rsvOut(rsv(id),q.useBalance),
'GET /tickets/reservations/:/providers':(q,b,id,st=rsvOut(rsv(id),q.useBalance).total)=>({providers:D.methods.map(
 ([identifier,name,pc,fx,display=1])=>({identifier,name,display,subtotal:st,total:st&&rnd(st+st*pc/100+fx)}))}),
'POST /tickets/purchases':(q,b)=>{
 const r=rsv(b.code),{g,s,quantity}=r,id=b.provider,x=rsvOut(r,b.useBalance),free=left(g,s,quantity);
 let paid=!x.total;
 if(r.done||free<0)E(409,r.done?'Reserva ya pagada':full);
 if(!D.methods.some(m=>m[0]==id))E(400,'Método de pago no válido');
 if(!paid)id=='bmpay'?E(400,'Saldo insuficiente'):id=='openpay-api'&&
  (paid=cards.some(c=>c.id==b.cardId)?approve||E(402,'Tarjeta declinada'):E(400,'Tarjeta no encontrada'));
 seats[g.pk+s.id]=free;
 user.balance=rnd(user.balance-x.balanceApplied);
 orders.unshift(r.done=order('O'+(orders.length+1),g,s,quantity,x.total,paid?'paid':'pending',Date.now()));
 return{order:r.done,paid,payment:paid?null:payment(id,orders.length)};
},
'GET /tickets/orders':()=>({orders}),
'POST /billing/approve':(q,b)=>({approve:approve=b.approve===true}),
};

require('http').createServer(async(req,res)=>{
 let{pathname:p,query:q}=require('url').parse(req.url,true),id,r,s='',
  k=req.method+' '+p.replace(/(?<=^\/tickets\/\w+\/)[^/]+/,x=>(id=x,':'));
 if(/^\/(logos|images|photos)\/[\w-]+\.png$/.test(p))
  return res.writeHead(200,{'Content-Type':'image/png'}).end(image([...p].reduce((h,c)=>h*31+c.charCodeAt(0)>>>0,7)));
 try{for await(const c of req)s+=c;try{s=JSON.parse(s||'{}')||{}}catch{E(400,'Solicitud no válida')}
  r=[200,(routes[k]||E(404,'No encontrado'))(q,s,id)]}catch(e){r=e[1]?e:[500,{error:'Error interno'}]}
 res.writeHead(r[0],{'Content-Type':'application/json; charset=utf-8'}).end(JSON.stringify(r[1]));
}).listen(PORT,'127.0.0.1');
